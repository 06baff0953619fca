package com.dranolix.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * A shop's orders (job 47) and refunds (48) from the owner's dashboard, and the rules they rest
 * on. Seed shop 1 (owner 13900000000): order 3 is paid (buyer 13500000000), 5 waits for payment,
 * 8 is reviewed, 9 cancelled; refunds 10 (money asked, paid from the wallet, 90.00), 11 (return
 * asked), 12 (return agreed). The screens open from the dashboard's tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopOrdersTest {

    private static final String OWNER = "13900000000";
    private static final String BUYER = "13500000000";

    private Server server;
    private Activity manager;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        manager = AppHost.shopManager(server, OWNER, "654321");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Job 47: 待发货 → ship the paid order with a company from the list and a number; it leaves
     * the list, 已发货 shows it with its logistics, and its buyer sees it shipped.
     */
    @Test
    public void shipPaidOrderThenItsLogistics() throws Exception {
        AppHost.tapTile(manager, R.id.to_ship_layout);
        Activity orders = AppHost.next(manager);
        assertTrue(orders instanceof ShopOrdersActivity);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250301000003")));
        // The buyer's refund rows start with the shop's name instead.
        assertTrue(AppHost.texts(list).startsWith("20250301000003\n")); // the shop's rows have no shop header
        assertTrue(AppHost.texts(list).contains("\n128.00\n小保养套餐\n"));
        AppHost.tapRow(list, "发货");
        AppHost.tap(AppHost.dialog(), "发货");
        Activity express = AppHost.next(orders);
        assertTrue(express instanceof OrderFillExpressActivity);
        AppHost.click(express.findViewById(R.id.express_name_rl));
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The first company, 顺丰速运, is the picker's default. Confirming without moving the wheel
        // selects it, as the logistics check below confirms.
        assertEquals("顺丰速运", AppHost.find(picker.getWindow().getDecorView(), NumberPicker.class).getDisplayedValues()[0]);
        AppHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.click(express.findViewById(R.id.confirm_btn));
        // With a company chosen, the tracking number is checked next.
        assertEquals("请输入物流单号", AppHost.lastToast());
        AppHost.type(express, R.id.express_num_et, "SF9900000003");
        AppHost.click(express.findViewById(R.id.confirm_btn));
        assertTrue(AppHost.await(express::isFinishing));
        assertEquals("发货成功", AppHost.lastToast());
        // Once shipped, order 3 leaves the 待发货 list.
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("20250301000003")));

        AppHost.tapTile(manager, R.id.have_shipped_layout);
        Activity shipped = AppHost.next(manager);
        View rows = shipped.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("20250301000003")));
        // Tapping inside this order's row picks its 查看物流, not another shipped order's.
        AppHost.tapRow(AppHost.row(rows, "20250301000003"), "查看物流");
        Activity logistics = AppHost.next(shipped);
        assertTrue(logistics instanceof OrderExpressDetailActivity);
        assertTrue(AppHost.await(() -> "SF9900000003".equals(AppHost.text(logistics, R.id.express_id))));
        assertEquals("顺丰速运", AppHost.text(logistics, R.id.tv_express));

        Order seen = orderAs(BUYER, 3);
        // The buyer sees status 2, shown as 待收货.
        assertEquals(2, seen.getStatus());
        assertEquals("待收货", seen.getStatus_text());
    }

    /**
     * Job 47: reprice an unpaid order (the buyer then pays the new total), delete a cancelled one,
     * and read the buyer's review of a finished one.
     */
    @Test
    public void repriceDeleteAndReadTheReview() throws Exception {
        AppHost.tapTile(manager, R.id.all_orders_layout);
        Activity orders = AppHost.next(manager);
        ListView list = orders.findViewById(R.id.list_view);
        // Waits for more than one row to load before scrolling to a given order.
        assertTrue(AppHost.await(() -> list.getCount() > 1));
        AppHost.showOrder(list, "20250303000005");
        AppHost.tapRow(list, "改价");
        // Confirming the reprice dialog with no price is refused. The dialog is then opened again
        // below.
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入您要修改的价格", AppHost.lastToast());
        AppHost.tapRow(list, "改价");
        AlertDialog reprice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reprice.findViewById(R.id.total_amount_num)).setText("55.5");
        AppHost.click(reprice.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppHost.await(() -> "修改成功".equals(AppHost.lastToast())));
        // 55.5 is shown and stored with two decimals, as 55.50.
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("55.50\n")));
        assertEquals("55.50", orderAs(BUYER, 5).getPay_money());

        AppHost.showOrder(list, "20250313000009");
        AppHost.tapRow(list, "删除订单"); // the cancelled order 9
        AppHost.tap(AppHost.dialog(), "确定");
        assertTrue(AppHost.await(() -> "删除成功".equals(AppHost.lastToast())));
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("20250313000009")));

        AppHost.showOrder(list, "20250312000008");
        AppHost.tapRow(list, "查看评价");
        Activity review = AppHost.next(orders);
        assertTrue(review instanceof AddEvaluateActivity);
        assertTrue(AppHost.await(() -> AppHost.texts(review.findViewById(R.id.goods_container)).contains("洗得很干净，服务也周到")));
    }

    /**
     * Calls the order API directly, bypassing the screens. Returns the server's refusal message,
     * or "" on success.
     */
    private static String ship(String token, int orderId) {
        return AppHost.answer(cb -> ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", orderId + ""}, {"handle", "shipping"},
                {"logistics_id", "2"}, {"logistics_no", "ZT0000000001"}}), cb));
    }

    private static String reprice(String token, int orderId, String money) {
        return AppHost.answer(cb -> ApiClient.getOrderApi().changeMoney(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", orderId + ""}, {"pay_money", money}}), cb));
    }

    private static String refund(String token, int orderId, String status) {
        // Answers refund orderId with status "1" (agree), as used below, and an empty note.
        return AppHost.answer(cb -> ApiClient.getOrderApi().setRefundStatus(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", orderId + ""}, {"status", status}, {"note", ""}}), cb));
    }

    /**
     * Job 48: 待处理退货 lists the open refunds; agreeing to a refund of money pays it back to the
     * buyer's wallet and the order shows refunded; refusing a return needs a reason, which the
     * log shows; each answer is a message to the buyer.
     */
    @Test
    public void agreeRefundOfMoneyAndRefuseReturn() throws Exception {
        AppHost.tapTile(manager, R.id.returning_layout);
        Activity refunds = AppHost.next(manager);
        assertTrue(refunds instanceof RefundOrdersActivity);
        View list = refunds.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250314000010")));
        assertTrue(AppHost.texts(list).contains("仅退款\n20250314000010\n"));
        // The shop's list labels a return as 退款退货. The buyer's detail calls it 退货退款.
        assertTrue(AppHost.texts(list).contains("退款退货\n20250315000011\n"));

        AppHost.tapRow(list, "20250314000010");
        Activity money = AppHost.next(refunds);
        assertTrue(money instanceof OrderRefundDetailActivity);
        assertTrue(AppHost.await(() -> "申请退款".equals(AppHost.text(money, R.id.order_status_text)) && AppHost.refundLoaded(money)));
        assertEquals("￥90.00", AppHost.text(money, R.id.order_refund_money));
        AppHost.tap(money.findViewById(R.id.action_container), "同意退款");
        AppHost.tap(AppHost.dialog(), "同意");
        assertTrue(AppHost.await(money::isFinishing));
        assertEquals("您已同意买家的退款", AppHost.lastToast());
        // Refund 10's buyer: 190.00 after the 90.00 refund means a wallet of 100.00 before it.
        assertEquals(190.0, AppHost.userOf(server.loginToken("13800000000")).getBalance(), 0.001);

        AppHost.tapRow(list, "20250315000011");
        Activity goods = AppHost.next(refunds);
        assertTrue(AppHost.await(() -> "申请退货".equals(AppHost.text(goods, R.id.order_status_text)) && AppHost.refundLoaded(goods)));
        AppHost.tap(goods.findViewById(R.id.action_container), "拒绝退货");
        AlertDialog refuse = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty reason is refused, and the refuse dialog is opened again.
        AppHost.click(refuse.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入拒绝原因", AppHost.lastToast());
        AppHost.tap(goods.findViewById(R.id.action_container), "拒绝退货");
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input_text)).setText("包装已拆封，不影响使用");
        AppHost.click(again.getButton(DialogInterface.BUTTON_POSITIVE));
        // Unlike agreeing, refusing keeps the screen open and reloads it with the new status.
        assertTrue(AppHost.await(() -> "拒绝退货".equals(AppHost.text(goods, R.id.order_status_text)) && AppHost.refundLoaded(goods)));
        assertTrue(AppHost.await(() -> AppHost.texts(goods.findViewById(R.id.status_view_container))
                .contains("商家拒绝退货：包装已拆封，不影响使用\n")));

        // all the shop's refunds: the paid-back one is done and may be deleted
        AppHost.tapTile(manager, R.id.all_return_orders_layout);
        Activity all = AppHost.next(manager);
        View rows = all.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("20250314000010")));
        AppHost.tapRow(rows, "20250314000010");
        Activity done = AppHost.next(all);
        // Once agreed, a money-only refund shows 退款退货完成.
        assertTrue(AppHost.await(() -> "退款退货完成".equals(AppHost.text(done, R.id.order_status_text)) && AppHost.refundLoaded(done)));
        assertTrue(AppHost.await(() -> AppHost.texts(done.findViewById(R.id.status_view_container)).contains("买家申请仅退款")));
        String log = AppHost.texts(done.findViewById(R.id.status_view_container)); // newest first
        assertTrue(log, log.indexOf("商家同意退款，￥90.00已退回余额\n") < log.indexOf("买家申请仅退款"));
        // indexOf returns -1 for a missing line, which would pass the check above, so the
        // agreement's line is asserted present here.
        assertTrue(log, log.contains("商家同意退款，￥90.00已退回余额\n"));
        assertTrue(AppHost.find(done.findViewById(R.id.action_container), "删除订单") != null);
        // The refusal came after the agreement, so it is the buyer's newest refund message.
        assertEquals("商家拒绝退货", AppHost.newestMessage(server.loginToken("13800000000"), "refund").getTitle());
    }

    /**
     * Job 56 after 48: a statement counts what the shop keeps, so once the 90.00 refund of order
     * 10 is agreed, the statements (eight before) no longer credit that order.
     */
    @Test
    public void agreedFullRefundLeavesTheStatements() throws Exception {
        // An empty answer means the server accepted the call. Status 1 agrees to the refund.
        assertEquals("", refund(BaseApp.getToken(), 10, "1"));
        AppHost.tapTile(manager, R.id.bill_list_layout);
        RecyclerView list = AppHost.next(manager).findViewById(R.id.recyclerView);
        // The eight statements less the one for order 10 leave 7.
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 7));
        for (Object bill : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            assertTrue(((ShopStatement) bill).getOrder_id() != 10);
    }

    /**
     * The shop's moves, refused from the wrong state or on another shop's order: ship an unpaid
     * order or another shop's, reprice a paid one or to nothing, answer a refund already answered
     * or another shop's.
     */
    @Test
    public void shopMovesRefusedFromTheWrongStateOrShop() {
        String token = BaseApp.getToken();
        // Order 5 still waits for payment.
        assertEquals("只有待发货的订单可以发货", ship(token, 5));
        assertEquals("订单不存在", ship(token, 2)); // shop 4's
        // Order 3 is already paid.
        assertEquals("只有待付款的订单可以改价", reprice(token, 3, "100"));
        // A price of 0 is refused even on an unpaid order.
        assertEquals("请输入正确的金额", reprice(token, 5, "0"));
        assertEquals("订单不存在", reprice(token, 1, "100")); // shop 4's
        // Refund 12's return was already agreed, so it cannot be answered again.
        assertEquals("该退款已处理", refund(token, 12, "1")); // the return was agreed already
        assertEquals("订单不存在", refund(token, 13, "1")); // shop 4's
        // Order 3 ships once. A second attempt is refused because it is no longer waiting to ship.
        assertEquals("", ship(token, 3));
        assertEquals("只有待发货的订单可以发货", ship(token, 3));
    }

    /** The order as the user with this phone is shown it (getOrderInfo through the app's OrderApi). */
    private Order orderAs(String phone, int id) {
        // The callback's result is handed back through an AtomicReference and awaited below.
        AtomicReference<Order> order = new AtomicReference<>();
        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(new String[][]{
                {"token", server.loginToken(phone)}, {"order_id", id + ""}}), new ApiCallback<Order>() {
            @Override
            public void onApiSuccess(Order data) {
                order.set(data);
            }

            @Override
            public void onApiError(Result result) {
                throw new AssertionError(result.getMessage());
            }
        });
        assertTrue(AppHost.await(() -> order.get() != null));
        return order.get();
    }
}
