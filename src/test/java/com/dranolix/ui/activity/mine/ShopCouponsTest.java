/*
 * Exercises the shop owner's coupon, voucher and full-reduction screens, and the server rules
 * behind them, against a seeded local server started for each test. The owner tests open a list
 * from the shop dashboard and add an entry on its add screen while the list is paused and stopped
 * through its ActivityController. They then restart the list to see the new entry, and delete one
 * entry. The other tests call ApiClient.getCouponApi() directly and compare the message that
 * AppHost.answer returns. The helpers rules and shopCoupon read server state back through the same
 * client, waiting until the callback fills an AtomicReference.
 */
package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.mine.store.MineCouponActivity;
import com.dranolix.ui.activity.order.OrderConfirmActivity;
import com.dranolix.ui.activity.shop.ShopAddCouponActivity;
import com.dranolix.ui.activity.shop.ShopAddFullReductionActivity;
import com.dranolix.ui.activity.shop.ShopAddVouchersActivity;
import com.dranolix.ui.activity.shop.ShopFullReductionActivity;
import com.dranolix.ui.activity.shop.ShopVouchersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * A shop's coupons (job 49), vouchers (50) and full-reduction rules (51), from the shop owner's
 * dashboard, and the rules they rest on. The seed shop 1 (owner 13900000000) offers coupons 3
 * (保养满150减15, one of 50 taken) and 4 (expired), voucher 2 and the rules 满200减20 and 满400减50;
 * shop 4 has coupons, a voucher and rules of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopCouponsTest {

    /**
     * The seeded owner of shop 1, who logs in with a different password from the buyer below.
     */
    private static final String OWNER = "13900000000";
    private static final String BUYER = "13800000000";

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 49: the shop's coupons, a new one with its dates, then one deleted. */
    @Test
    public void ownerAddsAndDeletesCoupons() throws Exception {
        // shopManager logs the owner in and returns the shop dashboard activity, where each tile
        // opens one of the three lists.
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.my_coupon_layout);
        // opened returns the controller of the list started from the dashboard, so the test can
        // drive its lifecycle around the add screen.
        ActivityController<MineCouponActivity> screen = AppHost.opened(manager, MineCouponActivity.class);
        Activity coupons = screen.get();
        ListView list = coupons.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("洗车满50减5")));
        // A row's texts are joined by newlines; the remaining count is 49 because the seed has 1
        // of 50 taken (50 - 1 = 49).
        assertTrue(AppHost.texts(AppHost.row(list, "保养满150减15")).contains("剩余：49\n￥15.00\n满￥150.00使用"));
        // This coupon belongs to another shop, so its absence shows that the list is limited to
        // the owner's shop.
        assertFalse(AppHost.texts(list).contains("满200减20优惠券")); // shop 4's

        AppHost.click(coupons.findViewById(R.id.head_right_text_layout));
        Activity add = AppHost.next(coupons);
        assertTrue(add instanceof ShopAddCouponActivity);
        // Pausing and stopping the list mirrors a device when the add screen covers it, so the
        // restart below runs the same callbacks a device runs on return.
        screen.pause().stop();
        AppHost.type(add, R.id.name_text, "新客满80减8");
        AppHost.type(add, R.id.amount_text, "8");
        AppHost.type(add, R.id.use_range, "80");
        AppHost.type(add, R.id.total_num, "100");
        AppHost.type(add, R.id.each_tatal, "1");
        // The picked dates are read back from the fields rather than computed here, so the later
        // check holds whatever dates pickTime chooses.
        AppHost.pickTime(add, R.id.start_time, 0);
        AppHost.pickTime(add, R.id.express_time, 1);
        String dates = AppHost.text(add, R.id.start_time) + " - " + AppHost.text(add, R.id.express_time);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        // Driving the list back to resumed is what brings the new coupon into view; the list
        // screen is not recreated.
        screen.restart().start().resume();
        // newest first, in force for the picked year
        assertTrue(AppHost.await(() -> AppHost.texts(list.getChildAt(0)).contains("新客满80减8")));
        // The new coupon shows its total of 100 as the remaining count, because nobody has taken
        // one yet, and both amounts with two decimals.
        assertTrue(AppHost.texts(list.getChildAt(0)).contains("剩余：100\n￥8.00\n满￥80.00使用"));
        // The row's time text is the start and expiry dates joined by " - ", the same format built
        // above.
        assertEquals(dates, AppHost.text(list.getChildAt(0), R.id.time_text));

        // row finds the list child whose texts include this name, so the delete tap hits that
        // coupon and not the new one at the top.
        AppHost.click(AppHost.row(list, "洗车满50减5").findViewById(R.id.delete));
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("洗车满50减5")));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /** Job 49, the buyer's side: in checkout's coupon picker a held coupon is deleted, and stays gone. */
    @Test
    public void buyerDeletesHeldCouponInPicker() throws Exception {
        AppHost.logIn(server, BUYER, "123456");
        // The goods id travels as the "id" extra, and the name is awaited because the detail loads
        // from the server.
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", 4)).setup().get();
        assertTrue(AppHost.await(() -> "全合成机油 5W-30 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        AppHost.click(detail.findViewById(R.id.buy_now_btn));
        View popup = AppHost.popup();
        // A spec has to be picked in the popup's flow layout before the order button goes on to
        // checkout.
        AppHost.tap(popup.findViewById(R.id.id_flowlayout), "4L");
        AppHost.click(popup.findViewById(R.id.btn_add_order_click));
        Activity confirm = AppHost.next(detail);
        assertTrue(confirm instanceof OrderConfirmActivity);
        View page = confirm.findViewById(R.id.list_view);
        // The coupon entry appears only after checkout has loaded its order data.
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("优惠券")));

        AppHost.tap(page, "优惠券");
        Activity picker = AppHost.next(confirm);
        ListView held = picker.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(held).contains("满100减10优惠券")));
        AppHost.click(AppHost.row(held, "满100减10优惠券").findViewById(R.id.delete));
        assertTrue(AppHost.await(() -> !AppHost.texts(held).contains("满100减10优惠券")));
        assertEquals("删除成功", AppHost.lastToast());
        // Closing the picker and opening it again shows whether the deletion reached the server or
        // only the picker's adapter.
        picker.finish();

        AppHost.tap(page, "优惠券");
        ListView again = AppHost.next(confirm).findViewById(R.id.list_view);
        // Waiting for the other held coupon proves that the reopened list has loaded; otherwise
        // the absence check could pass on a list that is still empty.
        assertTrue(AppHost.await(() -> AppHost.texts(again).contains("满200减20优惠券")));
        assertFalse(AppHost.texts(again).contains("满100减10优惠券"));
    }

    /** Job 50: the shop's vouchers, a new one, then one deleted. */
    @Test
    public void ownerAddsAndDeletesVouchers() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.my_djj_layout);
        ActivityController<ShopVouchersActivity> screen = AppHost.opened(manager, ShopVouchersActivity.class);
        Activity vouchers = screen.get();
        ListView list = vouchers.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("30元保养代金券")));
        assertTrue(AppHost.texts(list).contains("剩余：30\n￥30.00\n满￥200.00使用"));
        assertFalse(AppHost.texts(list).contains("50元代金券")); // shop 4's

        AppHost.click(vouchers.findViewById(R.id.head_right_text_layout));
        Activity add = AppHost.next(vouchers);
        assertTrue(add instanceof ShopAddVouchersActivity);
        screen.pause().stop();
        AppHost.type(add, R.id.name_text, "20元洗车代金券");
        AppHost.type(add, R.id.amount_text, "20");
        AppHost.type(add, R.id.use_range, "100");
        AppHost.type(add, R.id.total_num, "10");
        AppHost.type(add, R.id.each_tatal, "1");
        AppHost.pickTime(add, R.id.start_time, 0);
        AppHost.pickTime(add, R.id.express_time, 1);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20元洗车代金券")));
        assertTrue(AppHost.texts(AppHost.row(list, "20元洗车代金券")).contains("剩余：10\n￥20.00\n满￥100.00使用"));

        AppHost.click(AppHost.row(list, "30元保养代金券").findViewById(R.id.delete));
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("30元保养代金券")));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /** Job 51: the shop's full-reduction rules, a new one, then one deleted. */
    @Test
    public void ownerAddsAndDeletesFullReductions() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.my_mj_layout);
        ActivityController<ShopFullReductionActivity> screen = AppHost.opened(manager, ShopFullReductionActivity.class);
        Activity rules = screen.get();
        ListView list = rules.findViewById(R.id.list_view);
        // amounts lists each rule's threshold and reduction in row order, and the seed's two rules
        // appear by ascending threshold.
        assertTrue(AppHost.await(() -> "￥200.00\n￥20.00\n￥400.00\n￥50.00\n".equals(amounts(list))));

        AppHost.click(rules.findViewById(R.id.head_right_text_layout));
        Activity add = AppHost.next(rules);
        assertTrue(add instanceof ShopAddFullReductionActivity);
        // The list is paused and stopped while the add screen is on top, as in the coupon test.
        screen.pause().stop();
        AppHost.type(add, R.id.amount_text, "300");
        AppHost.type(add, R.id.et_yhje, "35");
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        screen.restart().start().resume();
        // The new 300/35 rule lands between the 200 and 400 rules, so this list is ordered by
        // threshold rather than newest first.
        assertTrue(AppHost.await(() -> "￥200.00\n￥20.00\n￥300.00\n￥35.00\n￥400.00\n￥50.00\n".equals(amounts(list))));

        // Child 0 is the 200/20 rule, so deleting it leaves the 300 and 400 rules.
        AppHost.click(list.getChildAt(0).findViewById(R.id.delete));
        assertTrue(AppHost.await(() -> "￥300.00\n￥35.00\n￥400.00\n￥50.00\n".equals(amounts(list))));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /** Empty fields, as each add screen checks them in turn; the screen stays open. */
    @Test
    public void emptyFieldsAreRefused() throws Exception {
        // Each add screen checks its fields in a fixed order, and each case below fills every
        // field before the one it expects to be refused.
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.my_coupon_layout);
        Activity coupons = AppHost.next(manager);
        AppHost.click(coupons.findViewById(R.id.head_right_text_layout));
        Activity coupon = AppHost.next(coupons);
        AppHost.type(coupon, R.id.name_text, "满减券");
        AppHost.click(coupon.findViewById(R.id.head_right_text_layout));
        // Only the name is typed, so the first missing field is the amount, and the refusal leaves
        // the screen open.
        assertEquals("请输入优惠券面额", AppHost.lastToast());
        assertFalse(coupon.isFinishing());

        AppHost.tapTile(manager, R.id.my_djj_layout);
        Activity vouchers = AppHost.next(manager);
        AppHost.click(vouchers.findViewById(R.id.head_right_text_layout));
        Activity voucher = AppHost.next(vouchers);
        AppHost.type(voucher, R.id.name_text, "代金券");
        AppHost.type(voucher, R.id.amount_text, "10");
        AppHost.type(voucher, R.id.use_range, "50");
        AppHost.type(voucher, R.id.total_num, "5");
        AppHost.type(voucher, R.id.each_tatal, "1");
        // Every field is filled and only the start date is picked, so the refusal comes at the
        // expiry date.
        AppHost.pickTime(voucher, R.id.start_time, 0);
        AppHost.click(voucher.findViewById(R.id.head_right_text_layout));
        assertEquals("请选择代金券过期时间", AppHost.lastToast());
        assertFalse(voucher.isFinishing());

        AppHost.tapTile(manager, R.id.my_mj_layout);
        Activity rules = AppHost.next(manager);
        AppHost.click(rules.findViewById(R.id.head_right_text_layout));
        Activity rule = AppHost.next(rules);
        // Only the threshold is typed, so the rule screen stops at the missing reduction.
        AppHost.type(rule, R.id.amount_text, "100");
        AppHost.click(rule.findViewById(R.id.head_right_text_layout));
        assertEquals("请输入优惠金额", AppHost.lastToast());
        assertFalse(rule.isFinishing());
    }

    /** "满 X 减 Y" wants Y below X: the screen refuses Y = X and a non-number, the server Y above X. */
    @Test
    public void fullReductionMustReduceLessThanItsThreshold() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.my_mj_layout);
        Activity rules = AppHost.next(manager);
        AppHost.click(rules.findViewById(R.id.head_right_text_layout));
        Activity rule = AppHost.next(rules);
        // The threshold equals the reduction, which the screen refuses before any call is made.
        AppHost.type(rule, R.id.amount_text, "100");
        AppHost.type(rule, R.id.et_yhje, "100");
        AppHost.click(rule.findViewById(R.id.head_right_text_layout));
        assertEquals("购物金额必须大于优惠金额！", AppHost.lastToast());
        assertFalse(rule.isFinishing());
        // The reduction is still 100, and a threshold that is not a number gets its own message.
        AppHost.type(rule, R.id.amount_text, "abc");
        AppHost.click(rule.findViewById(R.id.head_right_text_layout));
        assertEquals("请输入正确的金额", AppHost.lastToast());
        assertFalse(rule.isFinishing());

        // Calling the API directly skips the screen's checks, so here the server refuses a
        // reduction of 120 on a threshold of 100.
        assertEquals("购物金额必须大于优惠金额！", AppHost.answer(cb -> ApiClient.getCouponApi().addFullDiscount(ApiClient.toMap(
                new String[][]{{"token", BaseApp.getToken()}, {"full_money", "100"}, {"reduce_money", "120"}}), cb)));
        // Shop 1 still has just its two seeded rules, so none of the refused attempts above added
        // one.
        assertEquals(2, rules(1)); // the owner's shop
    }

    /** A shop's owner deletes only its own coupons, vouchers and rules. */
    @Test
    public void anotherShopsOffersCannotBeDeleted() throws Exception {
        AppHost.shopManager(server, OWNER, "654321");
        String token = BaseApp.getToken();
        // Entry id 1 of each kind belongs to shop 4, while the token is the shop 1 owner's.
        String[][] shop4s = {{"token", token}, {"id", "1"}};
        assertEquals("只能操作本店的优惠券", AppHost.answer(cb -> ApiClient.getCouponApi().delCoupon(ApiClient.toMap(shop4s), cb)));
        assertEquals("只能操作本店的代金券", AppHost.answer(cb -> ApiClient.getCouponApi().delVouchers(ApiClient.toMap(shop4s), cb)));
        assertEquals("只能操作本店的满减活动", AppHost.answer(cb -> ApiClient.getCouponApi().delfullDis(ApiClient.toMap(shop4s), cb)));
        // Shop 4 still has both of its rules, so the refused delete removed nothing.
        assertEquals(2, rules(4));
    }

    /** A buyer takes a shop's coupon once: the count left goes down by one, a second take is refused. */
    @Test
    public void aCouponIsTakenOncePerBuyer() throws Exception {
        AppHost.logIn(server, BUYER, "123456");
        String[][] take = {{"token", BaseApp.getToken()}, {"coupon_id", "3"}};
        // An empty answer marks a successful take; the seed's remaining count of 49 drops to 48.
        assertEquals("", AppHost.answer(cb -> ApiClient.getCouponApi().addUserCoupon(ApiClient.toMap(take), cb)));
        assertEquals(48, shopCoupon(3).getSurplus_num());
        // The second take by the same buyer is refused, and the remaining count stays at 48.
        assertEquals("您已领取过该优惠券", AppHost.answer(cb -> ApiClient.getCouponApi().addUserCoupon(ApiClient.toMap(take), cb)));
        assertEquals(48, shopCoupon(3).getSurplus_num());
    }

    // ---- helpers ----

    /** The shown thresholds and reductions of the rules, in order. */
    private static String amounts(ListView list) {
        // Only rows that have a threshold view are read, so any other children of the list add
        // nothing.
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (row.findViewById(R.id.tv_full_price) != null) {
                // Each rule adds its threshold and its reduction, each followed by a newline; the
                // 200/20 rule gives "￥200.00\n￥20.00\n".
                sb.append(((TextView) row.findViewById(R.id.tv_full_price)).getText()).append('\n')
                        .append(((TextView) row.findViewById(R.id.tv_reduce_price)).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /** How many full-reduction rules the shop has, through the app's client. */
    private static int rules(int shop) {
        // The callback fills the reference only on success; if the call fails, await returns false
        // and the assertion fails instead of hanging.
        AtomicReference<Page<CouponInfo>> page = new AtomicReference<>();
        ApiClient.getCouponApi().fullDisList(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"page", "1"}, {"shop_id", "" + shop}}),
                new ApiCallback<Page<CouponInfo>>() {
                    @Override
                    public void onApiSuccess(Page<CouponInfo> data) {
                        page.set(data);
                    }
                });
        assertTrue(AppHost.await(() -> page.get() != null));
        // The page's total is used rather than its data size, so rules on later pages are counted
        // too.
        return page.get().getTotal();
    }

    /** Shop 1's coupon with this id, as its list answers. */
    private static CouponInfo shopCoupon(int id) {
        AtomicReference<Page<CouponInfo>> page = new AtomicReference<>();
        // Only page 1 of shop 1's coupons is read, without a token, so a coupon that appears on a
        // later page is reported as missing.
        ApiClient.getCouponApi().getShopCoupon(ApiClient.toMap(new String[][]{{"page", "1"}, {"shop_id", "1"}}),
                new ApiCallback<Page<CouponInfo>>() {
                    @Override
                    public void onApiSuccess(Page<CouponInfo> data) {
                        page.set(data);
                    }
                });
        assertTrue(AppHost.await(() -> page.get() != null));
        for (CouponInfo c : page.get().getData()) {
            if (c.getId() == id) {
                return c;
            }
        }
        // An absent id fails the test here instead of returning null to the caller.
        throw new AssertionError("no coupon " + id);
    }
}
