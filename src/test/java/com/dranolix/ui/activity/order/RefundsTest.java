/*
 * Walks the buyer's refund screens under Robolectric against a server that each test starts in
 * setUp and stops in tearDown. Each test logs in before the home activity is built, then waits for
 * the Mine tab to show the user's name before touching anything. Screens are walked by clicking a
 * view and then taking the activity that the previous screen started, through AppHost.next, so the
 * clicks and hand-offs must stay in this order. Option wheels in dialogs are set by the shared
 * pick helper, and the third test calls the order API directly with the login token instead of
 * using screens.
 */
package com.dranolix.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.HomeActivity;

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
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/**
 * The buyer's refunds: asking for one (job 21) and following it (22), and the rules they rest on.
 * Seed user 13800000000: order 2 is paid (238.00, shop 4); its open refunds are 10 (money asked),
 * 11 (return asked), 12 (return agreed: the goods go back) and 14 (return refused).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RefundsTest {

    /**
     * Seed login used by setUp; the order and refund numbers the tests look for belong to this
     * user.
     */
    private static final String PHONE = "13800000000";

    /**
     * Handed to AppHost.photo to supply the image the picker returns; JUnit removes the folder
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;
    /**
     * Every flow starts here: the first screen of each flow is read as the activity this one
     * started.
     */
    private HomeActivity home;
    /**
     * The Mine tab inside home; its entries and its refund counter start the flows.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        // Logging in comes before buildActivity, so the home screen is created as the logged-in
        // user.
        server = AppHost.startServer();
        AppHost.logIn(server, PHONE, "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = AppHost.mineTab(home);
        // Both conditions are awaited: the refund reasons come from the loaded config, so the
        // first test must not start before configBean is set.
        assertTrue(AppHost.await(() -> AppConfig.configBean != null && "测试用户".equals(AppHost.text(mine, R.id.tv_user_name))));
    }

    @After
    public void tearDown() {
        // AppConfig.USER is a static field, so it is cleared here to keep the next test from
        // starting logged in.
        AppConfig.USER = null;
        server.stop();
    }

    /**
     * Job 21: a paid, unshipped order offers only a refund of money; the reason comes from the
     * config's list, with a text and a photo; the result screen leads to the open refunds.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded for its thumbnail
    public void askRefundOfPaidOrderWithReasonAndPhoto() throws Exception {
        // Opens the orders list and waits for the paid order's number before tapping its refund
        // button in that row.
        AppHost.click(mine.findViewById(R.id.ll_daifahuo));
        Activity orders = AppHost.next(home);
        View list = orders.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("20250101000002")));
        AppHost.tapRow(list, "申请退款");
        // The kind dialog leads on to ReturnStepOneActivity.
        AppHost.tap(AppHost.dialog(), "退货");
        Activity kind = AppHost.next(orders);
        assertTrue(kind instanceof ReturnStepOneActivity);
        assertNull(AppHost.find(kind.findViewById(android.R.id.content), "退货退款")); // not shipped yet
        AppHost.tap(kind.findViewById(android.R.id.content), "仅退款");
        Activity reason = AppHost.next(kind);
        assertTrue(reason instanceof ReturnOrderReasonActivity);
        // The amount field starts at the order's full paid amount, before 200 is typed into it
        // below.
        assertEquals("238.00", AppHost.text(reason, R.id.return_amount_text));

        // Confirming before a reason is picked is refused with a toast, and nothing is sent.
        AppHost.click(reason.findViewById(R.id.confirm_btn));
        assertEquals("请选择退款原因", AppHost.lastToast());
        AppHost.click(reason.findViewById(R.id.reason_layout));
        pick(1); // 商品与描述不符
        assertEquals("商品与描述不符", AppHost.text(reason, R.id.reason_text));
        // Typed over the 238.00 shown above; the detail later shows ￥200.00, so the typed amount
        // is what the refund asks for.
        AppHost.type(reason, R.id.return_amount_text, "200");
        AppHost.type(reason, R.id.brief_text, "火花塞型号不对");
        GridView photos = reason.findViewById(R.id.grid_view);
        // Cell 0 of the photo grid opens the picker, and answerPick feeds the photo back as its
        // result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        AppHost.answerPick(reason, AppHost.photo(folder));
        // Takes the gallery intent off the started-activity queue, so the next one read after
        // confirming is the result screen.
        shadowOf(reason).getNextStartedActivity(); // the gallery, answered
        AppHost.click(reason.findViewById(R.id.confirm_btn));
        // Confirming waits on the server, so the test polls until some activity is started instead
        // of reading it at once.
        assertTrue(AppHost.await(() -> shadowOf(reason).peekNextStartedActivity() != null));
        Activity result = AppHost.next(reason);
        assertTrue(result instanceof OrderRefundResultActivity);
        assertEquals("您已成功提交退款申请", AppHost.text(result, R.id.order_complete_msg));

        // The result screen opens the refunds list directly; a row's text holds the shop, status,
        // kind and order number, each followed by a newline.
        AppHost.click(result.findViewById(R.id.check_order_layout));
        Activity refunds = AppHost.next(result);
        assertTrue(refunds instanceof RefundOrdersActivity);
        View rows = refunds.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("诚信汽配城\n退款申请中\n仅退款\n20250101000002\n")));
        AppHost.tapRow(rows, "20250101000002");
        Activity detail = AppHost.next(refunds);
        // Each field is awaited on its own, since the detail fills in after the screen has opened.
        assertTrue(AppHost.await(() -> "￥200.00".equals(AppHost.text(detail, R.id.order_refund_money))));
        assertEquals("申请类型：仅退款", AppHost.text(detail, R.id.return_type_text));
        assertTrue(AppHost.await(() -> "[商品与描述不符]火花塞型号不对".equals(AppHost.text(detail, R.id.order_refund_reason))));
        assertTrue(AppHost.await(() -> ((GridView) detail.findViewById(R.id.gv_refund_reason)).getAdapter() != null));
        // One item in the reason grid: the single photo sent with the refund.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_refund_reason)).getAdapter().getCount());
    }

    /**
     * Job 22: 退款/售后 lists the open refunds; once the shop agreed to a return, the buyer sends the
     * goods back (company picked, number typed) and the refund is asked again; a refused return is
     * appealed.
     */
    @Test
    public void followRefundsSendGoodsBackAndAppeal() throws Exception {
        // Four is the count of the seed user's open refunds listed in the class comment.
        assertTrue(AppHost.await(() -> "4".equals(AppHost.text(mine, R.id.wait_refund_num))));
        AppHost.click(mine.findViewById(R.id.ll_wait_back_pay));
        Activity refunds = AppHost.next(home);
        assertTrue(refunds instanceof RefundOrdersActivity);
        View rows = refunds.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("20250316000012")));
        assertFalse(AppHost.texts(rows).contains("20250317000013")); // refunded: done
        AppHost.tapRow(rows, "20250316000012");
        Activity detail = AppHost.next(refunds);
        assertTrue(detail instanceof OrderRefundDetailActivity);
        // Waits for both the status and refundLoaded, since parts of the detail arrive separately
        // and later reads must not see a half-filled screen.
        assertTrue(AppHost.await(() -> "同意退货".equals(AppHost.text(detail, R.id.order_status_text)) && AppHost.refundLoaded(detail)));
        assertEquals("申请类型：退货退款", AppHost.text(detail, R.id.return_type_text));
        assertTrue(AppHost.await(() -> AppHost.texts(detail.findViewById(R.id.status_view_container)).contains("买家申请退货退款")));
        String log = AppHost.texts(detail.findViewById(R.id.status_view_container)); // newest first
        // The application (60.00 asked) came first, so in this newest-first log its line sits
        // after the shop's agreement.
        assertTrue(log, log.indexOf("商家同意退货，请寄回商品并填写退货物流单号") < log.indexOf("买家申请退货退款，金额￥60.00"));

        // A confirmation dialog comes first; only its 确定 button opens the express form.
        AppHost.click(detail.findViewById(R.id.fill_express_text));
        AppHost.tap(AppHost.dialog(), "确定");
        Activity express = AppHost.next(detail);
        assertTrue(express instanceof OrderFillExpressActivity);
        // Confirming with no company chosen is refused before anything is sent.
        AppHost.click(express.findViewById(R.id.confirm_btn));
        assertEquals("请选择物流公司", AppHost.lastToast());
        AppHost.click(express.findViewById(R.id.express_name_rl));
        // pick acts on ShadowDialog's latest dialog, so the company wheel must be the showing
        // AlertDialog before it is used.
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        pick(2); // 圆通速递
        AppHost.type(express, R.id.express_num_et, "YT0012345678");
        AppHost.click(express.findViewById(R.id.confirm_btn));
        // The express form finishes itself on success; its toast is checked afterwards.
        assertTrue(AppHost.await(express::isFinishing));
        assertEquals("发货成功", AppHost.lastToast());

        // rows belongs to the refunds list still open underneath; tapping the row again opens a
        // fresh detail, which now shows the refund asked again and the express line with company
        // and number.
        AppHost.tapRow(rows, "20250316000012");
        Activity again = AppHost.next(refunds);
        assertTrue(AppHost.await(() -> "申请退款".equals(AppHost.text(again, R.id.order_status_text)) && AppHost.refundLoaded(again)));
        assertTrue(AppHost.await(() -> AppHost.texts(again.findViewById(R.id.status_view_container))
                .contains("买家已寄回商品：圆通速递 YT0012345678\n")));

        // a refused return: the appeal goes in once
        AppHost.tapRow(rows, "20250318000014");
        Activity refused = AppHost.next(refunds);
        assertTrue(AppHost.await(() -> "拒绝退货".equals(AppHost.text(refused, R.id.order_status_text)) && AppHost.refundLoaded(refused)));
        // The appeal button and the dialog's confirming button share a label, so it is tapped
        // twice.
        AppHost.tap(refused.findViewById(R.id.action_container), "申诉");
        AppHost.tap(AppHost.dialog(), "申诉");
        // A successful appeal closes the detail screen.
        assertTrue(AppHost.await(refused::isFinishing));
        assertEquals("操作成功", AppHost.lastToast());
        // Reopened to see the appeal in the log and to try appealing a second time.
        AppHost.tapRow(rows, "20250318000014");
        Activity appealed = AppHost.next(refunds);
        // the log, the refund (its actions) and the order come in apart
        assertTrue(AppHost.await(() -> AppHost.texts(appealed.findViewById(R.id.status_view_container))
                .contains("买家已申诉，等待平台处理\n") && AppHost.find(appealed.findViewById(R.id.action_container), "申诉") != null));
        // The second appeal gets its own toast instead of 操作成功; it is awaited rather than read at
        // once.
        AppHost.tap(appealed.findViewById(R.id.action_container), "申诉");
        AppHost.tap(AppHost.dialog(), "申诉");
        assertTrue(AppHost.await(() -> "您已提交过申诉，请耐心等待".equals(AppHost.lastToast())));
    }

    /**
     * A refund's steps, refused from the wrong state or side: the return express before the shop
     * agreed, an appeal of a refund not refused, the buyer answering its own refund.
     */
    @Test
    public void refundStepsRefusedFromTheWrongStateOrSide() {
        // The calls below use the logged-in token; AppHost.answer returns the message each call
        // ends with.
        String token = BaseApp.getToken();
        // Refund 11 has a return asked but not yet agreed, so return express for it is refused.
        assertEquals("商家同意退货后才能填写退货物流", AppHost.answer(cb -> ApiClient.getOrderApi().returnLogistic(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", "11"}, {"logistics_id", "1"}, {"logistics_no", "SF1"}}), cb)));
        // Refund 10 asks for money and was never refused, so an appeal is refused.
        assertEquals("只有被拒绝的退款可以申诉", AppHost.answer(cb -> ApiClient.getOrderApi().addAppeal(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", "10"}}), cb)));
        // The buyer setting its own refund's status gets an order-not-found answer, not a
        // permission message.
        assertEquals("订单不存在", AppHost.answer(cb -> ApiClient.getOrderApi().setRefundStatus(ApiClient.toMap(new String[][]{
                {"token", token}, {"order_id", "10"}, {"status", "1"}}), cb)));
    }

    /** Chooses the option at index in the showing option picker and confirms it. */
    private static void pick(int index) {
        // The latest dialog is cast, so the caller must make sure the picker dialog was the last
        // one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel is found by class anywhere in the dialog's view tree.
        NumberPicker wheel = AppHost.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not call the value-change listener, so the test relies on the
        // dialog reading the wheel's value when the positive button is clicked.
        wheel.setValue(index);
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
