/*
 * Drives the buyer's order screens in Robolectric against a server that setUp starts before each
 * test and tearDown stops after it, with user 13800000000 logged in and the Mine tab loaded. The
 * UI tests move through real activities: they tap Mine entries, take each started activity from
 * AppHost.next, and read texts joined by newlines. The rule tests skip the screens and call
 * OrderApi and EvaluateApi through the small helpers at the end, which turn each answer into "" or
 * the server's message. Static state set during a test, the WeChat result and AppConfig.USER, is
 * cleared in tearDown.
 */
package com.dranolix.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.order.AddOrderQuick;
import com.dranolix.bean.order.Order;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.goods.AllEvaluateActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * The buyer's orders from the Mine tab (job 19), cancelling (20) and reviews (23), and the rules
 * they rest on. Seed user 13800000000 has orders in every state: 1 (unpaid, 299.00), 2 (paid), 6
 * (shipped by 顺丰速运), 7 (received: two goods to review), 8 (reviewed), 9 (cancelled), 10-14
 * (refunds).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrdersTest {

    /**
     * The account that setUp logs in as; every test acts as this buyer.
     */
    private static final String PHONE = "13800000000";

    /**
     * Gives each test a fresh folder, from which AppHost.photo makes the picture picked in the
     * review test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server for the current test; tearDown stops it.
     */
    private Server server;
    /**
     * The home screen built in setUp; the screens opened from the Mine tab are taken as its next
     * activities.
     */
    private HomeActivity home;
    /**
     * The Mine tab view of home, whose order counters and entries the tests read and click.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.logIn(server, PHONE, "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = AppHost.mineTab(home);
        // The user name must show before any test starts, so the Mine counters and entries belong
        // to the logged-in buyer.
        assertTrue(AppHost.await(() -> "测试用户".equals(AppHost.text(mine, R.id.tv_user_name))));
    }

    @After
    public void tearDown() {
        // The WeChat result is set statically at 399, so clearing it keeps it from reaching a
        // later test.
        WxPay.setTestResult(null);
        AppConfig.USER = null;
        server.stop();
    }

    /**
     * Job 19: 待收货 lists the shipped order; its detail shows the goods and total, the express and
     * its steps, the shop; confirming receipt moves it to 待评价.
     */
    @Test
    public void shippedOrderDetailLogisticsThenConfirmReceipt() throws Exception {
        // The 待收货 counter must read 1, the one shipped order, before its list is opened.
        assertTrue(AppHost.await(() -> "1".equals(AppHost.text(mine, R.id.wait_delivery_num))));
        AppHost.click(mine.findViewById(R.id.ll_sending_goods));
        Activity orders = AppHost.next(home);
        assertTrue(orders instanceof MyOrdersActivity);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250310000006")));
        // Row text runs shop name, status, then order number, so this prefix shows the three
        // belong to one row.
        assertTrue(AppHost.texts(list).startsWith("车友汽修中心\n待收货\n20250310000006\n"));
        assertTrue(AppHost.texts(list).contains("空调滤芯更换\n已选择\"标准\"\n￥90.00\nx1\n"));
        AppHost.tapRow(list, "20250310000006");
        Activity detail = AppHost.next(orders);
        assertTrue(detail instanceof MyOrderDetailActivity);
        assertTrue(AppHost.await(() -> "20250310000006".equals(AppHost.text(detail, R.id.order_num))));
        assertEquals("待收货", AppHost.text(detail, R.id.order_status_text));
        assertEquals("90.00", AppHost.text(detail, R.id.price_decimal_text));
        assertEquals("钱包", AppHost.text(detail, R.id.order_pay_method_text));
        assertEquals("广东省广州市天河区天河路1号", AppHost.text(detail, R.id.order_address_text));

        // Order actions are buttons in action_container, found by their label.
        AppHost.tapRow(detail.findViewById(R.id.action_container), "查看物流");
        Activity express = AppHost.next(detail);
        assertTrue(express instanceof OrderExpressDetailActivity);
        assertTrue(AppHost.await(() -> "SF1300000006".equals(AppHost.text(express, R.id.express_id))));
        assertEquals("顺丰速运", AppHost.text(express, R.id.tv_express));
        assertEquals("运输中", AppHost.text(express, R.id.express_status));
        String steps = AppHost.texts(express.findViewById(R.id.express_status_list));
        assertTrue(steps, steps.startsWith("快件派送中，派送员：王师傅 13700001111\n2025-03-12 08:30:00\n"));

        // The shop header starts ShopDetail2Activity; only the started intent is checked, not a
        // built screen.
        AppHost.click(detail.findViewById(R.id.store_name_layout));
        Intent shop = AppHost.started();
        assertEquals(ShopDetail2Activity.class.getName(), shop.getComponent().getClassName());

        // Confirming receipt needs both the row action and the same label in the confirm dialog.
        AppHost.tapRow(detail.findViewById(R.id.action_container), "确认收货");
        AppHost.tap(AppHost.dialog(), "确认收货");
        // The detail reloads its status without being reopened.
        assertTrue(AppHost.await(() -> "待评价".equals(AppHost.text(detail, R.id.order_status_text))));
        assertTrue(AppHost.find(detail.findViewById(R.id.action_container), "评价") != null);
    }

    /**
     * Job 19, paying: 待付款 opens the cashier with the order's total; WeChat Pay (a paid answer
     * set by the test) settles the order as the wallet does, so it is listed under 待发货.
     */
    @Test
    public void unpaidOrderPaidWithWeChatMovesToWaitShip() throws Exception {
        // Both config and the 待付款 count of 1 are awaited before the cashier is opened.
        assertTrue(AppHost.await(() -> AppConfig.configBean != null && "1".equals(AppHost.text(mine, R.id.wait_pay_num))));
        AppHost.click(mine.findViewById(R.id.ll_wait_pay));
        Activity orders = AppHost.next(home);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250101000001")));
        AppHost.tapRow(list, "付款");
        Activity pay = AppHost.next(orders);
        assertTrue(pay instanceof OrderPayActivity);
        // The cashier total is order 1's 299.00.
        assertEquals("299.00", AppHost.text(pay, R.id.total_amount_text));
        // The test sets result 0 before choosing WeChat; with it the payment ends in the 支付成功
        // toast.
        WxPay.setTestResult(0);
        // The method row is tapped before the pay button so the payment goes to WeChat and not the
        // default.
        AppHost.click(pay.findViewById(R.id.rl_weixin));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        assertTrue(AppHost.await(() -> "支付成功".equals(AppHost.lastToast())));
        assertTrue(AppHost.next(pay) instanceof OrderPayResultActivity);

        AppHost.click(mine.findViewById(R.id.ll_daifahuo));
        Activity waiting = AppHost.next(home);
        View paid = waiting.findViewById(R.id.list_view);
        // The paid order now shows under 待发货 with its shop and number in one row.
        assertTrue(AppHost.await(() -> AppHost.texts(paid).contains("诚信汽配城\n待发货\n20250101000001\n")));
        // the wallet was not touched
        assertEquals(100.0, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);
    }

    /** Job 20: cancelling an unpaid order asks for a reason; the order leaves 待付款 and shows as cancelled. */
    @Test
    public void cancelUnpaidOrderWithReason() throws Exception {
        AppHost.click(mine.findViewById(R.id.ll_wait_pay));
        Activity orders = AppHost.next(home);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250101000001")));
        AppHost.tapRow(list, "取消订单");
        AppHost.tap(AppHost.dialog(), "取消订单");
        Activity reason = AppHost.next(orders);
        assertTrue(reason instanceof OrderCancelReasonActivity);
        assertEquals("单号：20250101000001", AppHost.text(reason, R.id.order_sn));
        AppHost.click(reason.findViewById(R.id.next_step_btn));
        // The toast is read right after the click, without waiting, so the empty reason is refused
        // before anything else.
        assertEquals("请输入取消原因", AppHost.lastToast());
        AppHost.type(reason, R.id.input_text, "地址填错了");
        AppHost.click(reason.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(reason::isFinishing));
        assertEquals("取消成功", AppHost.lastToast());
        // The already-open 待付款 list drops the cancelled order without being reopened.
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("20250101000001")));

        // the unpaid list, opened again, is empty
        AppHost.click(mine.findViewById(R.id.ll_wait_pay));
        Activity again = AppHost.next(home);
        // The empty state is found by text anywhere in the content view.
        assertTrue(AppHost.await(() -> AppHost.find(again.findViewById(android.R.id.content), "暂无订单") != null));
    }

    /**
     * Job 23: 待评价 → the received order's two goods reviewed (stars, text, a middling score, a
     * photo); the order leaves the list; 我的评价 lists the reviews first and leads to the goods,
     * whose summary counts the new review.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded for its thumbnail
    public void reviewReceivedOrderThenMyReviews() throws Exception {
        AppHost.click(mine.findViewById(R.id.ll_daipingjia));
        Activity orders = AppHost.next(home);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250311000007")));
        AppHost.tapRow(list, "评价");
        Activity review = AppHost.next(orders);
        assertTrue(review instanceof AddEvaluateActivity);
        ViewGroup goods = review.findViewById(R.id.goods_container);
        // Order 7 has two goods, so the form holds one row each, found below by goods name.
        assertEquals(2, goods.getChildCount());
        View care = AppHost.row(goods, "小保养套餐");
        View wash = AppHost.row(goods, "精洗套餐");
        ((RatingBar) review.findViewById(R.id.describe_mark)).setRating(5);
        ((RatingBar) review.findViewById(R.id.send_speed)).setRating(4);
        ((RatingBar) review.findViewById(R.id.service_attitude)).setRating(5);
        ((TextView) care.findViewById(R.id.eva_desc)).setText("保养很专业，换油很快");
        GridView photos = care.findViewById(R.id.grid_view);
        // Position 0 of an empty photo grid is the add cell; clicking it asks for a picture, which
        // answerPick then supplies.
        photos.performItemClick(photos.getChildAt(0), 0, 0); // the add cell
        AppHost.answerPick(review, AppHost.photo(folder));
        // The wash goods takes the middle score instead of stars.
        AppHost.click(wash.findViewById(R.id.middle_opinion));
        ((TextView) wash.findViewById(R.id.eva_desc)).setText("洗得一般");
        AppHost.click(review.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(review::isFinishing));
        assertEquals("评价成功", AppHost.lastToast());
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("20250311000007")));

        AppHost.click(mine.findViewById(R.id.ll_mine_evaluate));
        Activity mineReviews = AppHost.next(home);
        RecyclerView rows = mineReviews.findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("洗得一般\n")));
        String shown = AppHost.texts(rows);
        assertTrue(shown, shown.contains("保养很专业，换油很快\n"));
        // The new review comes before the older seeded one, so the list is newest first.
        assertTrue(shown, shown.indexOf("洗得一般") < shown.indexOf("洗得很干净，服务也周到")); // newest first
        View reviewRow = AppHost.row(rows, "保养很专业，换油很快");
        assertEquals(1, ((GridView) reviewRow.findViewById(R.id.grid_view)).getAdapter().getCount()); // the uploaded photo
        // The review row's goods area opens that goods' detail page.
        AppHost.click(reviewRow.findViewById(R.id.goods_list_view));
        Activity detail = AppHost.next(mineReviews);
        assertTrue(detail instanceof GoodsDetailActivity);
        View page = detail.findViewById(android.R.id.content);
        // The goods summary counts the one review just added.
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("商品评价(1)")));
        assertTrue(AppHost.await(() -> AppHost.texts(detail.findViewById(R.id.goods_eva_container)).contains("保养很专业，换油很快")));
    }

    /** Job 23: a reviewed order takes one follow-up review; 查看评价 shows the review with it. */
    @Test
    public void appendToReviewedOrderThenView() throws Exception {
        AppHost.click(mine.findViewById(R.id.all_my_order));
        Activity orders = AppHost.next(home);
        ListView list = orders.findViewById(R.id.list_view);
        // The full list is loaded (more than one row) before showOrder is called for order 8.
        assertTrue(AppHost.await(() -> list.getCount() > 1));
        AppHost.showOrder(list, "20250312000008");
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("已评价\n20250312000008\n")));
        AppHost.tapRow(list, "追加评价");
        Activity append = AppHost.next(orders);
        assertTrue(append instanceof AddEvaluateActivity);
        ViewGroup goods = append.findViewById(R.id.goods_container);
        ((TextView) AppHost.row(goods, "精洗套餐").findViewById(R.id.eva_desc)).setText("一周后还很干净");
        AppHost.click(append.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(append::isFinishing));
        assertEquals("追评成功", AppHost.lastToast());
        // the row is reloaded: one follow-up only
        assertTrue(AppHost.await(() -> AppHost.find(list, "追加评价") == null));

        AppHost.tapRow(list, "查看评价");
        Activity view = AppHost.next(orders);
        // Only one goods row shows on the view screen.
        assertTrue(AppHost.await(() -> ((ViewGroup) view.findViewById(R.id.goods_container)).getChildCount() == 1));
        String shown = AppHost.texts(view.findViewById(R.id.goods_container));
        assertTrue(shown, shown.contains("洗得很干净，服务也周到\n"));
        assertTrue(shown, shown.contains("一周后还很干净\n"));
        // The view shows the stored speed score of 4.
        assertEquals(4.0, ((RatingBar) view.findViewById(R.id.send_speed)).getRating(), 0.01);
    }

    /**
     * An order's shop (job 24's detail) shows its newest review and news; 查看全部评价 lists the
     * shop's reviews.
     */
    @Test
    public void orderShopShowsNewestReviewAndNewsThenItsReviews() throws Exception {
        AppHost.click(mine.findViewById(R.id.ll_daipingjia));
        Activity orders = AppHost.next(home);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250311000007")));
        // Tapping the row's shop name opens the shop detail, not the order.
        AppHost.tapRow(list, "车友汽修中心");
        Activity shop = AppHost.next(orders);
        assertTrue(shop instanceof ShopDetail2Activity);
        assertTrue(AppHost.await(() -> "洗得很干净，服务也周到".equals(AppHost.text(shop, R.id.eva_desc))));
        assertEquals("测试用户", AppHost.text(shop, R.id.store_name));
        assertEquals("一段小视频，教您看懂轮胎侧面的标识和合适的气压。", AppHost.text(shop, R.id.tv_content));

        AppHost.click(shop.findViewById(R.id.ll_shop_comments));
        Activity reviews = AppHost.next(shop);
        assertTrue(reviews instanceof AllEvaluateActivity);
        // The filter tabs count the shop's single review under both 全部 and 好评.
        assertTrue(AppHost.await(() -> AppHost.texts(reviews.findViewById(R.id.flow_container)).startsWith("全部(1)\n好评(1)\n")));
        assertTrue(AppHost.await(() -> AppHost.texts(reviews.findViewById(R.id.list_view)).contains("洗得很干净，服务也周到")));
    }

    /**
     * The buyer's state moves, each refused from the wrong state: cancel a paid order, confirm an
     * unshipped one, delete an open one, a refund of an unpaid one, a return of goods not shipped,
     * more back than was paid; and another user's order is not found.
     */
    @Test
    public void orderMovesRefusedFromTheWrongState() {
        // The logged-in buyer's token; the rule tests call the API with it directly.
        String token = BaseApp.getToken();
        assertEquals("只有待付款的订单可以取消", update(token, 2, "cancel"));
        assertEquals("只有已发货的订单可以确认收货", update(token, 2, "finish"));
        // Deleting is a call of its own, so it goes through AppHost.answer without the update
        // helper.
        assertEquals("只有已完成或已取消的订单可以删除", AppHost.answer(cb -> ApiClient.getOrderApi().deleteOrder(
                ApiClient.toMap(new String[][]{{"token", token}, {"order_id", "2"}}), cb)));
        // Order 1 is unpaid, so even a refund-only request (type 0) is refused.
        assertEquals("该订单当前状态不能申请退款", update(token, 1, "refund", "refund_type", "0", "refund_money", "10"));
        // Order 2 is paid but not shipped, so a return (type 1) is refused and refund-only is the
        // way offered.
        assertEquals("订单尚未发货，请申请仅退款", update(token, 2, "refund", "refund_type", "1", "refund_money", "10"));
        // Order 2's paid amount is 238.00, and one cent more is refused.
        assertEquals("退款金额不能大于实付金额￥238.00", update(token, 2, "refund", "refund_type", "0", "refund_money", "238.01"));
        // Another user's order gets the same answer as an order that does not exist.
        assertEquals("订单不存在", update(token, 3, "finish")); // 13500000000's
        // Order 6 is shipped, so finishing works once; the repeat below is refused because it is
        // no longer shipped.
        assertEquals("", update(token, 6, "finish"));
        assertEquals("只有已发货的订单可以确认收货", update(token, 6, "finish"));
    }

    /** An order takes its specs' stock, and a cancel gives it back (goods 12: 3 in stock, 2 at least). */
    @Test
    public void cancelGivesTheStockBack() {
        String token = BaseApp.getToken();
        // Spec 1201 of goods 12, two at a time.
        String two = "{\"specprice_id\":\"1201\",\"num\":\"2\"}";
        // With 3 in stock the first order of 2 goes through and leaves 1.
        assertEquals("", buyNow(token, two));
        // A second order of 2 finds only 1 left and is refused, naming the spec.
        assertEquals("半合成机油 10W-40 4L库存不足", buyNow(token, two));
        AtomicReference<Order> made = new AtomicReference<>();
        // Page 1 with status 0 is read and its first entry taken as the order just made.
        ApiClient.getOrderApi().getOrderList(ApiClient.toMap(new String[][]{
                {"token", token}, {"page", "1"}, {"status", "0"}}), new ApiCallback<Page<Order>>() {
            @Override
            public void onApiSuccess(Page<Order> data) {
                made.set(data.getData().get(0)); // newest first
            }
        });
        assertTrue(AppHost.await(() -> made.get() != null));
        assertEquals("288.00", made.get().getPay_money()); // 2 × 159.00 − 满300减30
        // Cancelling it with a note returns its 2 to stock, so the same order of 2 succeeds again.
        assertEquals("", update(token, made.get().getId(), "cancel", "note", "买多了"));
        assertEquals("", buyNow(token, two));
    }

    /** Reviews: only of a received order, once per goods; one follow-up, not an empty one. */
    @Test
    public void reviewOncePerGoodsAndOneFollowUp() {
        String token = BaseApp.getToken();
        // Goods 13 with score 2; the wash item below has an empty comment and is anonymous.
        String care = "{\"goods_id\":13,\"comment\":\"不错\",\"pic\":\"\",\"goods_score\":2,\"is_anonymous\":0}";
        String wash = "{\"goods_id\":15,\"comment\":\"\",\"pic\":\"\",\"goods_score\":1,\"is_anonymous\":1}";
        // Order 2 is not received, so it takes no review.
        assertEquals("该订单当前不能评价", review(token, "2", care));
        // Goods 14 is not among order 7's goods.
        assertEquals("该商品不在订单中", review(token, "7", "{\"goods_id\":14,\"goods_score\":2}"));
        assertEquals("", review(token, "7", care));
        assertEquals("该商品已评价", review(token, "7", care));
        // An empty comment is accepted in a first review, while a blank follow-up below is
        // refused.
        assertEquals("", review(token, "7", wash)); // the last goods: the order is reviewed
        assertEquals("请输入追评内容", followUp(token, "7", "{\"goods_id\":13,\"comment\":\" \",\"pic\":\"\"}"));
        assertEquals("", followUp(token, "7", "{\"goods_id\":13,\"comment\":\"用了一周很好\",\"pic\":\"\"}"));
        // A second follow-up is refused even for another goods, so the limit is one per order.
        assertEquals("该订单已追评", followUp(token, "7", "{\"goods_id\":15,\"comment\":\"再来\",\"pic\":\"\"}"));
    }

    /** updateOrderStatus through the app's OrderApi: "" when done, else the server's message. */
    private static String update(String token, int orderId, String handle, String... more) {
        // Each pair in more adds one row after the three fixed ones: four strings give 3 + 2 = 5
        // rows; an odd last string is dropped by the integer division.
        String[][] fields = new String[3 + more.length / 2][];
        fields[0] = new String[]{"token", token};
        fields[1] = new String[]{"order_id", orderId + ""};
        fields[2] = new String[]{"handle", handle};
        for (int i = 0; i < more.length / 2; i++) {
            fields[3 + i] = new String[]{more[2 * i], more[2 * i + 1]};
        }
        return AppHost.answer(cb -> ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(fields), cb));
    }

    /** Buy now of goods 12 to the first address: "" when made, else the server's message. */
    private static String buyNow(String token, String spec) {
        // The answer is typed as AddOrderQuick; goods 12 is fixed, and the spec JSON sets the spec
        // and count.
        return AppHost.answer(AddOrderQuick.class,
                cb -> ApiClient.getOrderApi().addOrderQuick(token, 12, new String[]{spec}, 1, "", "", "", "", cb));
    }

    /**
     * Submits one goods item with the three shop scores all at 5.0; returns "" when accepted, else
     * the server's message.
     */
    private static String review(String token, String orderId, String item) {
        return AppHost.answer(cb -> ApiClient.getEvaluateApi().addComment(token, orderId, "5.0", "5.0", "5.0", new String[]{item}, cb));
    }

    /**
     * Submits a follow-up of one goods item to the order; returns "" when accepted, else the
     * server's message.
     */
    private static String followUp(String token, String orderId, String item) {
        return AppHost.answer(cb -> ApiClient.getEvaluateApi().appendComment(token, orderId, new String[]{item}, cb));
    }
}
