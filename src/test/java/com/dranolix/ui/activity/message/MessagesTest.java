/*
 * Checks the message screens and the push dispatcher under Robolectric, against a server started
 * for each test with the seeded messages. The first test walks from the home tab's red dot through
 * the message box into each unread kind of message. It keeps the home activity's controller so
 * that the activity can be paused and resumed, which refreshes the dot. The second test feeds
 * JpushDispatcherActivity intents that carry either a Gson-serialized message or plain text, and
 * checks which screen or dialog each one leads to.
 */
package com.dranolix.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.JpushDispatcherActivity;
import com.dranolix.ui.activity.order.OrderExpressDetailActivity;
import com.dranolix.ui.activity.order.OrderRefundDetailActivity;
import com.dranolix.ui.fragment.home.HomeFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * Messages from the home tab (job 28) and a push notification opened (29). Seed user
 * 13800000000 has unread a system message, the logistics message of order 6 and a refund message
 * of order 12; the shop owner 13900000000 has the refund requests of orders 10 and 11.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessagesTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Job 28: the red dot, each type's newest message and unread count; reading the unread ones
     * opens the express, the system message and the refund; then the dot goes out.
     */
    @Test
    public void readEachTypeThenTheRedDotGoesOut() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        // The controller is kept so the home screen can be paused and resumed later, which is when
        // the dot is checked again.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        View tab = Ui.fragmentView(home, HomeFragment.class);
        // The dot shows once the unread messages have been counted from the server.
        assertTrue(AppHost.await(() -> tab.findViewById(R.id.red_point).getVisibility() == View.VISIBLE));
        AppHost.click(tab.findViewById(R.id.show_message_layout));
        Activity box = AppHost.next(home);
        assertTrue(box instanceof MessageActivity);
        assertTrue(AppHost.await(() -> "订单已发货".equals(AppHost.text(box, R.id.logistics_msg_tip))));
        assertEquals("欢迎使用汽配商城", AppHost.text(box, R.id.sys_msg_tip));
        assertEquals("订单已付款", AppHost.text(box, R.id.order_msg_tip));
        assertEquals("商家拒绝退货", AppHost.text(box, R.id.refund_msg_tip)); // the newest, read already
        // Unread badges: logistics has some, refund has one (the 商家同意退货 row tapped below), and
        // order has none, so its badge is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, box.findViewById(R.id.logistics_unread_count).getVisibility());
        assertEquals("1", AppHost.text(box, R.id.refund_unread_count));
        assertEquals(View.INVISIBLE, box.findViewById(R.id.order_unread_count).getVisibility());

        AppHost.click(box.findViewById(R.id.logistics_msg_layout));
        Activity logistics = AppHost.next(box);
        assertTrue(logistics instanceof MessageListActivity);
        View rows = logistics.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("订单已发货\n")));
        // An unread row shows the 未读 label above its order number.
        assertTrue(AppHost.texts(rows).contains("未读\n订单 20250310000006\n"));
        // A logistics message opens the express detail of its order, which loads the tracking
        // number.
        AppHost.tapRow(rows, "订单已发货");
        Activity express = AppHost.next(logistics);
        assertTrue(express instanceof OrderExpressDetailActivity);
        assertTrue(AppHost.await(() -> "SF1300000006".equals(AppHost.text(express, R.id.express_id))));

        // The box activity is still alive behind the started screens, so its other rows can be
        // clicked right away.
        AppHost.click(box.findViewById(R.id.system_msg_layout));
        Activity system = AppHost.next(box);
        View sysRows = system.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(sysRows).contains("欢迎使用汽配商城\n")));
        AppHost.tapRow(sysRows, "欢迎使用汽配商城");
        Activity welcome = AppHost.next(system);
        assertTrue(welcome instanceof MessageDetailActivity);
        WebView page = welcome.findViewById(R.id.webView);
        // A system message's body is loaded into the WebView as data with a base URL, so the
        // shadow's last such load holds its text.
        assertTrue(AppHost.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("欢迎注册，祝您用车愉快。"));

        AppHost.click(box.findViewById(R.id.refund_msg_layout));
        Activity refund = AppHost.next(box);
        View refundRows = refund.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(refundRows).contains("商家同意退货\n")));
        AppHost.tapRow(refundRows, "商家同意退货");
        Activity detail = AppHost.next(refund);
        assertTrue(detail instanceof OrderRefundDetailActivity);
        assertTrue(AppHost.await(() -> "20250316000012".equals(AppHost.text(detail, R.id.order_num))));

        controller.pause().resume(); // back on the home tab
        // After the three reads no unread message is left, so the resumed home tab hides the dot
        // with GONE.
        assertTrue(AppHost.await(() -> tab.findViewById(R.id.red_point).getVisibility() == View.GONE));

        // a pull while the server can't be reached ends its spinner
        assertTrue(AppHost.pullEndsWithServerAway(server, box.findViewById(R.id.ptr_frame_layout)));
    }

    /**
     * Job 29: a push holding the shop owner's refund message opens that refund as the shop sees
     * it; a payload that is no message is shown as text.
     */
    @Test
    public void pushOpensTheRefundForTheShopOrShowsItsText() throws Exception {
        AppHost.logIn(server, "13900000000", "654321");
        // The owner's newest refund message, as the server returns it, is serialized with Gson
        // into the extra that a push carries.
        MessageDetail stored = AppHost.newestMessage(BaseApp.getToken(), "refund");
        assertEquals("买家申请退货", stored.getTitle());
        Intent push = new Intent().putExtra("cn.jpush.android.EXTRA", new Gson().toJson(stored));
        Activity dispatcher = Robolectric.buildActivity(JpushDispatcherActivity.class, push).setup().get();
        Activity detail = AppHost.next(dispatcher);
        assertTrue(detail instanceof OrderRefundDetailActivity);
        // Both the status text and the refund's data must be in before the shop's actions are
        // read.
        assertTrue(AppHost.await(() -> "申请退货".equals(AppHost.text(detail, R.id.order_status_text)) && AppHost.refundLoaded(detail)));
        assertEquals("20250315000011", AppHost.text(detail, R.id.order_num));
        // The agree action is there because the message opens the refund as the shop owner sees
        // it.
        assertTrue(AppHost.find(detail.findViewById(R.id.action_container), "同意退货") != null);

        // A payload that is not a message shows in the dispatcher's own confirm dialog, and
        // tapping its button finishes the dispatcher.
        Intent text = new Intent().putExtra("cn.jpush.android.EXTRA", "今晚22点系统维护");
        Activity shown = Robolectric.buildActivity(JpushDispatcherActivity.class, text).setup().get();
        assertEquals("今晚22点系统维护", AppHost.text(shown, R.id.confirm_msg));
        AppHost.click(shown.findViewById(R.id.confirm_dialog_sure));
        assertTrue(shown.isFinishing());
    }
}
