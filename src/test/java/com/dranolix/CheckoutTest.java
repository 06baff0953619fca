/*
 * Drives the checkout screens end to end against a local server: the cart fragment inside
 * HomeActivity, the confirm screen with its address, coupon, voucher and points pickers, and the
 * cashier. Direct calls to the order and coupon APIs cover the server-side rules. Each test logs
 * in first, then either builds activities with Robolectric or calls ApiClient with a callback and
 * waits on an AtomicReference. Pickers are opened from the confirm screen with next, and their
 * answer is fed back with deliverResult, so a picker's choice reaches the confirm screen only
 * after that call. Totals are checked as displayed strings after each step.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.bean.order.AddOrderQuick;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.mine.AddressListActivity;
import com.dranolix.ui.activity.order.OrderConfirmActivity;
import com.dranolix.ui.activity.order.OrderPayActivity;
import com.dranolix.ui.activity.order.OrderPayResultActivity;
import com.dranolix.ui.activity.order.OrderUseIntegralActivity;
import com.dranolix.ui.activity.shop.ShopVouchersActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/** The cart (job 15), confirming an order (16) and paying it (17), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CheckoutTest {

    /**
     * Started before and stopped after every test; logIn is given this instance, so the session is
     * made against it.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 15: one more of a row, the chosen row deleted, the rest checked out; then the cart cleared. */
    @Test
    public void cartChangesQuantityDeletesChosenRowsAndChecksOut() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View cart = cartTab(home);
        View list = cart.findViewById(R.id.list_view);
        // The cart loads asynchronously; waiting for a row's name means the list is bound before
        // the first row's + is tapped.
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("无骨雨刮（一对）")));

        AppHost.tap(list, "+"); // the first row: 高效机油滤清器 2 → 3
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("¥35.00\n-\n3\n+\n")));
        // Checking all rows gives 170.00: the first row is now 3 × 35.00 = 105.00, and the other
        // rows add 65.00.
        AppHost.click(cart.findViewById(R.id.balance_all_check_layout));
        assertEquals("170.00", AppHost.text(cart, R.id.total_amount_integer));

        // edit: keep only the wipers checked and delete them
        AppHost.tap(cart, "编辑");
        // Rows are picked by child index, so the list must be laid out after the switch to edit
        // mode before getChildAt(1) is read.
        AppHost.await(() -> !list.isLayoutRequested());
        AppHost.click(((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.cart_goods_check));
        AppHost.click(cart.findViewById(R.id.delete_btn));
        // Both the toast and the list change are awaited, and the remaining filter row shows that
        // only the chosen row was deleted.
        assertTrue(AppHost.await(() -> "删除成功".equals(AppHost.lastToast())));
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("无骨雨刮")));
        assertTrue(AppHost.texts(list).contains("高效机油滤清器"));

        AppHost.tap(cart, "完成");
        AppHost.click(cart.findViewById(R.id.balance_all_check_layout));
        // The button counts checked rows, not pieces: the single remaining row of 3 pieces shows a
        // count of 1, while the confirm screen reports 3 pieces and 105.00.
        assertEquals("结算(1)", AppHost.text(cart, R.id.balance_btn));
        AppHost.click(cart.findViewById(R.id.balance_btn));
        Activity confirm = AppHost.next(home);
        assertTrue(confirm instanceof OrderConfirmActivity);
        View order = confirm.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(order).contains("共3件商品")));
        assertTrue(AppHost.texts(order).contains("店铺：诚信汽配城"));
        assertEquals("105.00", AppHost.text(confirm, R.id.total_amount_text));
        // Finishing the confirm screen returns to the same cart view, which the last step reuses.
        confirm.finish();

        // clear: with every row checked, delete empties the cart
        AppHost.tap(cart, "编辑");
        AppHost.click(cart.findViewById(R.id.delete_btn));
        // Once the last row is gone, the list shows its empty-cart text instead of rows.
        assertTrue(AppHost.await(() -> AppHost.find(cart, "购物车还是空的喔") != null));
    }

    /**
     * Job 16, buy now: the goods' best full reduction by itself, a voucher, points and another
     * address, submitted to the cashier with the total.
     */
    @Test
    public void confirmBuyNowWithFullReductionVoucherPointsAndPickedAddress() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        Robolectric.buildActivity(HomeActivity.class).setup(); // loads the config
        // The goods screen is opened only after HomeActivity's config load has filled
        // AppConfig.configBean, which is polled here.
        assertTrue(AppHost.await(() -> com.dranolix.global.AppConfig.configBean != null));
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 4)).setup().get();
        assertTrue(AppHost.await(() -> "全合成机油 5W-30 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        AppHost.click(detail.findViewById(R.id.buy_now_btn));
        View popup = AppHost.popup();
        // Choosing the 4L spec and one plus makes the quantity 2, which the full-reduction step
        // below relies on.
        AppHost.tap(popup.findViewById(R.id.id_flowlayout), "4L");
        AppHost.click(popup.findViewById(R.id.btn_plus));
        AppHost.click(popup.findViewById(R.id.btn_add_order_click));
        Activity confirm = AppHost.next(detail);
        assertTrue(confirm instanceof OrderConfirmActivity);
        View page = confirm.findViewById(R.id.list_view);

        // the default address; 2 × 299.00 reaches 满500减60
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("测试用户\n13800000000\n广东省广州市天河区天河路1号\n")));
        assertTrue(AppHost.texts(page).contains("满500.00减60.00"));
        // 538.00 = 2 × 299.00 − 60.00: the goods reach the 500 threshold, so only the best full
        // reduction applies while no coupon is chosen.
        assertEquals("538.00", AppHost.text(confirm, R.id.total_amount_text));

        AppHost.click(confirm.findViewById(R.id.order_address_view));
        Activity addresses = AppHost.next(confirm);
        assertTrue(addresses instanceof AddressListActivity);
        assertTrue(AppHost.await(() -> AppHost.find(addresses.findViewById(R.id.list_view), "张三") != null));
        AppHost.tap(addresses.findViewById(R.id.list_view), "张三");
        // The picked address reaches the confirm screen only through deliverResult, which hands
        // the picker's result back; before that call the default address is still shown.
        AppHost.deliverResult(confirm, addresses);
        assertTrue(AppHost.texts(page).contains("张三\n13800000001\n广东省深圳市南山区科技园1号\n"));

        // the coupon picker lists the held coupons of the shop; an expired one is refused
        AppHost.tap(page, "优惠券");
        Activity coupons = AppHost.next(confirm);
        View held = coupons.findViewById(R.id.list_view);
        // The picker lists the shop's held coupons in order. Picking the expired one leaves the
        // picker open with a toast, so the test closes it by hand.
        assertTrue(AppHost.await(() -> MallTest.ordered(held, "满200减20优惠券", "满100减10优惠券")));
        AppHost.tap(held, "满100减10优惠券");
        assertEquals("优惠券已过期", AppHost.lastToast());
        assertFalse(coupons.isFinishing());
        coupons.finish();

        AppHost.tap(page, "代金券");
        Activity vouchers = AppHost.next(confirm);
        assertTrue(vouchers instanceof ShopVouchersActivity);
        assertTrue(AppHost.await(() -> AppHost.find(vouchers.findViewById(R.id.list_view), "50元代金券") != null));
        AppHost.tap(vouchers.findViewById(R.id.list_view), "50元代金券");
        AppHost.deliverResult(confirm, vouchers);
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("优惠券\n未选择\n代金券\n已优惠￥50.00\n")));
        // 488.00 = 538.00 − 50.00. The voucher leaves the coupon unselected, and a later tap on
        // the coupon row is refused while a voucher is chosen.
        assertEquals("488.00", AppHost.text(confirm, R.id.total_amount_text));
        AppHost.tap(page, "优惠券");
        assertEquals("优惠券与代金券不能同时使用", AppHost.lastToast());

        AppHost.tap(page, "积分抵扣");
        Activity points = AppHost.next(confirm);
        assertTrue(points instanceof OrderUseIntegralActivity);
        assertTrue(AppHost.await(() -> "10积分 = 1.0元".equals(AppHost.text(points, R.id.rule_text))));
        assertEquals("120", AppHost.text(points, R.id.integral_text));
        AppHost.type(points, R.id.integral_num, "200"); // more than the buyer holds
        // The points field caps input at the 120 points the buyer holds, so typing 200 leaves 120.
        assertEquals("120", AppHost.text(points, R.id.integral_num));
        AppHost.type(points, R.id.integral_num, "100");
        AppHost.click(points.findViewById(R.id.btn_next));
        AppHost.deliverResult(confirm, points);
        // At 10 points per yuan, 100 points save 10.0, so 488.00 − 10.00 = 478.00, which the
        // cashier must show too.
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("100积分，省￥10.0")));
        assertEquals("478.00", AppHost.text(confirm, R.id.total_amount_text));

        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        // Submitting finishes the confirm screen and opens the cashier with the order's total.
        assertTrue(AppHost.await(confirm::isFinishing));
        Activity pay = AppHost.next(confirm);
        assertTrue(pay instanceof OrderPayActivity);
        assertEquals("478.00", AppHost.text(pay, R.id.total_amount_text));
        // the points and the voucher are spent
        assertEquals(20, AppHost.userOf(BaseApp.getToken()).getScore());
        assertEquals(0, heldVouchers());
    }

    /**
     * Job 17: a cart order at the cashier; WeChat Pay's stand-in answers not paid, the wallet pays;
     * the result screen leads to the orders or back to the mine tab.
     */
    @Test
    public void payCartOrderFromWalletThenBackHome() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View cart = cartTab(home);
        View list = cart.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("无骨雨刮（一对）")));
        AppHost.await(() -> !list.isLayoutRequested());
        // After layout, the third child's checkbox is clicked; that one checked row is what the
        // order below is made of.
        AppHost.click(((android.view.ViewGroup) list).getChildAt(2).findViewById(R.id.cart_goods_check));
        AppHost.click(cart.findViewById(R.id.balance_btn));
        Activity confirm = AppHost.next(home);
        assertTrue(AppHost.await(() -> AppHost.texts(confirm.findViewById(R.id.list_view)).contains("测试用户")));
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertTrue(AppHost.await(confirm::isFinishing));
        Activity pay = AppHost.next(confirm);
        // The cashier shows the checked row's 65.00, the amount the wallet is charged below.
        assertEquals("65.00", AppHost.text(pay, R.id.total_amount_text));
        // the ordered row has left the cart
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("无骨雨刮")));

        AppHost.click(pay.findViewById(R.id.pay_layout));
        // Paying with no method chosen only toasts. Choosing the WeChat row then gives a failure
        // toast in this host, and the order stays unpaid for the wallet attempt.
        assertEquals("请选择支付方式！", AppHost.lastToast());
        AppHost.click(pay.findViewById(R.id.rl_weixin));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        assertEquals("支付失败", AppHost.lastToast());
        AppHost.click(pay.findViewById(R.id.rl_wallet));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        assertTrue(AppHost.await(() -> "支付成功".equals(AppHost.lastToast())));
        Activity result = AppHost.next(pay);
        assertTrue(result instanceof OrderPayResultActivity);
        assertEquals("支付成功", AppHost.text(result, R.id.order_complete_msg));
        // The wallet charge comes off the balance: 100.00 − 65.00 = 35.00.
        assertEquals(35.0, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);

        AppHost.click(result.findViewById(R.id.check_order_layout));
        // The orders link is checked through the component of the intent it started, not through
        // an opened screen.
        Intent orders = AppHost.started();
        assertEquals("com.dranolix.ui.activity.order.MyOrdersActivity", orders.getComponent().getClassName());
        AppHost.click(result.findViewById(R.id.head_left_text));
        // The back control finishes both the cashier and the result screen, and HomeActivity then
        // selects bottom tab 3.
        assertTrue(AppHost.await(() -> pay.isFinishing() && result.isFinishing()));
        TabLayout tabs = home.findViewById(R.id.tab_bottom);
        assertTrue(AppHost.await(() -> tabs.getSelectedTabPosition() == 3));
    }

    /**
     * The server's order rules: a coupon must be held, in date and reached by the goods after the
     * full reduction, a voucher likewise, points at most what the user has; a spent coupon is gone.
     */
    @Test
    public void orderTakesOnlyHeldInDateReachedCouponsAndOwnedPoints() {
        // Each order call below is a buy-now of goods 4 with one spec line; the token from logIn
        // is passed straight to the API.
        String token = AppHost.logIn(server, "13800000000", "123456");
        String oneLitre = "{\"specprice_id\":\"402\",\"num\":\"1\"}"; // 89.00
        String twoBig = "{\"specprice_id\":\"401\",\"num\":\"2\"}"; // 598.00 − 60.00
        // 89.00 for one 1L is under coupon 1's 200.00 threshold. Coupon 2 is refused on its dates
        // even for the larger order.
        assertEquals("订单未满200.00元，不能使用该优惠券", order(token, oneLitre, "1", "", ""));
        assertEquals("优惠券不在有效期内", order(token, twoBig, "2", "", ""));
        // Voucher 1 needs 300.00, and a coupon together with a voucher is refused whatever the
        // amounts.
        assertEquals("订单未满300.00元，不能使用该代金券", order(token, oneLitre, "", "1", ""));
        assertEquals("优惠券与代金券不能同时使用", order(token, twoBig, "1", "1", ""));
        // 121 is one more than the 120 points held; 891 is one more than the 890 points that cover
        // 89.00 at 10 points a yuan.
        assertEquals("积分不足", order(token, twoBig, "", "", "{\"shop_id\":4,\"integral\":121}"));
        assertEquals("使用积分超过本单可抵扣上限", order(token, oneLitre, "", "", "{\"shop_id\":4,\"integral\":891}"));
        // This order succeeds with coupon 1 and all 120 points. Repeating the coupon is then
        // refused as no longer held, and the score ends at 0.
        assertEquals("", order(token, twoBig, "1", "", "{\"shop_id\":4,\"integral\":120}"));
        assertEquals("您没有可用的该优惠券", order(token, twoBig, "1", "", ""));
        assertEquals(0, AppHost.userOf(token).getScore());
    }

    /** Wallet pay: refused when the balance does not cover the order, and for an order already paid. */
    @Test
    public void walletPayRefusedWhenShortOrAlreadyPaid() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        Robolectric.buildActivity(HomeActivity.class).setup(); // loads the config
        assertTrue(AppHost.await(() -> com.dranolix.global.AppConfig.configBean != null));
        // seed order 1: 299.00, waiting for payment; the balance is 100.00
        Activity pay = payScreen("299.00", "20250101000001");
        AppHost.click(pay.findViewById(R.id.rl_wallet));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        // Wallet pay is refused with a toast, the balance stays at 100.00, and the cashier stays
        // open.
        assertTrue(AppHost.await(() -> "余额不足".equals(AppHost.lastToast())));
        assertEquals(100.0, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);
        assertFalse(pay.isFinishing());

        // seed order 2 is paid already
        Activity paid = payScreen("238.00", "20250101000002");
        AppHost.click(paid.findViewById(R.id.rl_wallet));
        AppHost.click(paid.findViewById(R.id.pay_layout));
        // The state check answers before any balance check, since 238.00 would also exceed the
        // 100.00 balance; the message names the order number.
        assertTrue(AppHost.await(() -> "订单20250101000002当前状态不能支付".equals(AppHost.lastToast())));
        assertEquals(100.0, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);
    }

    /** Without an address the order is not sent: the confirm screen offers to add one. */
    @Test
    public void confirmWithoutAddressAsksForOne() throws Exception {
        // This account has no address, so the confirm screen shows an add-address entry in its
        // place.
        AppHost.logIn(server, "13700000000", "123456");
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 4)).setup().get();
        assertTrue(AppHost.await(() -> "全合成机油 5W-30 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        AppHost.click(detail.findViewById(R.id.buy_now_btn));
        View popup = AppHost.popup();
        AppHost.tap(popup.findViewById(R.id.id_flowlayout), "1L");
        AppHost.click(popup.findViewById(R.id.btn_add_order_click));
        Activity confirm = AppHost.next(detail);
        assertTrue(AppHost.await(() -> AppHost.find(confirm.findViewById(R.id.list_view), "请添加收货地址") != null));
        // Submitting without an address only toasts and keeps the screen open; tapping the
        // add-address entry opens the address list.
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertEquals("请选择收货地址", AppHost.lastToast());
        assertFalse(confirm.isFinishing());
        AppHost.tap(confirm.findViewById(R.id.list_view), "请添加收货地址");
        assertTrue(AppHost.next(confirm) instanceof AddressListActivity);
    }

    /** The cashier as the order screens open it. */
    private static Activity payScreen(String price, String orderSn) {
        // The extras carry the order number, the price as a string, the shop's name and
        // PayItemType.ORDER.
        Intent intent = new Intent().putExtra("order_sn", orderSn).putExtra("price", price)
                .putExtra("name", "诚信汽配城").putExtra("item_type", PayItemType.ORDER);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /** Buy now of goods 4 (shop 4) through the app's OrderApi: "" when made, else the server's message. */
    private static String order(String token, String spec, String coupon, String voucher, String points) {
        // Arguments follow OrderApi's order, so coupon, points and voucher are not adjacent; an
        // empty string leaves that discount out.
        return AppHost.answer(AddOrderQuick.class,
                cb -> ApiClient.getOrderApi().addOrderQuick(token, 4, new String[]{spec}, 1, coupon, points, "", voucher, cb));
    }

    /** How many vouchers the logged-in user holds unused, as the voucher picker lists them. */
    private static int heldVouchers() {
        // The callback fills the reference, and the test polls until it is non-null. If
        // onApiSuccess is never called, the reference stays null and the assertion fails.
        AtomicReference<Integer> count = new AtomicReference<>();
        ApiClient.getCouponApi().getUserVouchers(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"page", "1"}, {"shop_id", "4"}}),
                new ApiCallback<Page<CouponInfo>>() {
                    @Override
                    public void onApiSuccess(Page<CouponInfo> data) {
                        count.set(data.getTotal());
                    }
                });
        assertTrue(AppHost.await(() -> count.get() != null));
        return count.get();
    }

    private static View cartTab(HomeActivity home) {
        // Bottom tab 2 is the cart. Its fragment counts as shown only once the container's shown
        // child has a balance button.
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(2).view);
        android.view.ViewGroup container = home.findViewById(R.id.container);
        assertTrue(AppHost.await(() -> MallTest.shownChild(container).findViewById(R.id.balance_btn) != null));
        return MallTest.shownChild(container);
    }
}
