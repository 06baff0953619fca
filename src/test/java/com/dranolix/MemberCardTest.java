/*
 * Drives a member card's detail screen and order form through Robolectric, against a server
 * started fresh for each test. It checks shown texts, started intents, toasts and the buyer's
 * wallet balance. Each test first calls cardDetail, which logs in, sets the static AppConfig flag
 * and location, and waits for Home to load the config before opening the detail for goods id 11.
 * orderForm then taps buy and returns the confirm screen. tearDown puts those static fields back
 * to zero and stops the server, so every test starts from the same state.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.activity.order.OrderPayResultActivity;
import com.dranolix.ui.activity.order.ShopOrderConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/** A local shop's member card: its detail and purchase (job 18), the payment agreement page (58). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MemberCardTest {

    /**
     * Created in setUp and stopped in tearDown for each test; cardDetail logs in against it.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // AppConfig's fields are static and can outlive one test, so the values cardDetail set are
        // cleared here.
        AppConfig.OPEN = 0;
        AppConfig.LAT = 0;
        AppConfig.LNG = 0;
        server.stop();
    }

    /**
     * Job 18: the card's shop, distance, call and map; the order form's checks; WeChat Pay's
     * stand-in answers not paid, the wallet pays and the card is the buyer's.
     */
    @Test
    public void buyMemberCardFromWallet() throws Exception {
        Activity detail = cardDetail();
        View page = detail.findViewById(R.id.scroll_view);
        // texts ends each text with a newline, so the trailing newline in each check matches a
        // whole text rather than part of one.
        String shown = AppHost.texts(page);
        assertTrue(shown, shown.contains("靓车美容工坊\n"));
        assertTrue(shown, shown.contains("距您1.8km\n"));
        assertTrue(shown, shown.contains("广东省广州市越秀区中山五路8号\n"));
        assertTrue(shown, shown.contains("已售30\n"));

        AppHost.click(detail.findViewById(R.id.collection_btn));
        // The icon changes only after the collect request is handled, so await polls until the
        // highlighted drawable shows.
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.collection_btn) == R.drawable.ico_shoucang_hl_goods_detail));

        AppHost.click(detail.findViewById(R.id.customer_service));
        // Customer service opens a confirm dialog naming the shop's phone; confirming it starts a
        // dial intent with that number.
        assertTrue(AppHost.await(() -> AppHost.dialog() != null && AppHost.find(AppHost.dialog(), "呼叫13900000002") != null));
        AppHost.tap(AppHost.dialog(), "确定");
        assertEquals("tel:13900000002", AppHost.started().getDataString());
        // Navigation hands the map screen the shop's own coordinates, not the user location set in
        // cardDetail.
        AppHost.click(page.findViewById(R.id.rl_daohang));
        Intent map = AppHost.started();
        assertEquals("com.dranolix.ui.activity.shop.MapActivity", map.getComponent().getClassName());
        assertEquals(23.1355, map.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(113.2801, map.getDoubleExtra("lng", 0), 1e-6);

        Activity confirm = orderForm(detail);
        assertEquals("299.00", AppHost.text(confirm, R.id.total_amount_text));
        // Each press of create order stops at the first unmet check with its own toast, in this
        // order: name, a valid phone, the agreement, a payment method.
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertEquals("请输入姓名", AppHost.lastToast());
        AppHost.type(confirm, R.id.et_name, "李四");
        AppHost.type(confirm, R.id.et_phone, "10012345678");
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertEquals("请输入正确的手机号", AppHost.lastToast());
        AppHost.type(confirm, R.id.et_phone, "13912345678");
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertEquals("请先同意用户协议", AppHost.lastToast());
        AppHost.click(confirm.findViewById(R.id.cb_agreement));
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertEquals("请选择支付方式", AppHost.lastToast());

        // With the other pay option chosen the order fails and nothing is taken from the wallet,
        // so the balance stays at 560.5.
        AppHost.click(confirm.findViewById(R.id.rl_weixin));
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertTrue(AppHost.await(() -> "支付失败".equals(AppHost.lastToast())));
        assertEquals(560.5, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);

        // Paying from the wallet on the same form succeeds: 560.5 minus the 299 total leaves
        // 261.5, and the result screen's order link starts MyVipCardActivity.
        AppHost.click(confirm.findViewById(R.id.rl_wallet));
        AppHost.click(confirm.findViewById(R.id.create_order_btn));
        assertTrue(AppHost.await(() -> "支付成功".equals(AppHost.lastToast())));
        Activity result = AppHost.next(confirm);
        assertTrue(result instanceof OrderPayResultActivity);
        assertEquals(261.5, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);
        AppHost.click(result.findViewById(R.id.check_order_layout));
        assertEquals("com.dranolix.ui.activity.mine.MyVipCardActivity", AppHost.started().getComponent().getClassName());
    }

    /** Job 58: the order form's agreement link shows the config's agreement text as a web page. */
    @Test
    public void paymentAgreementOpensAsWebPage() throws Exception {
        Activity confirm = orderForm(cardDetail());
        AppHost.click(confirm.findViewById(R.id.tv_agreement));
        Activity web = AppHost.next(confirm);
        assertTrue(web instanceof WebPageActivity);
        // The page is loaded from HTML text rather than a URL, so the shadow's last
        // loadDataWithBaseURL call holds the agreement text.
        String html = shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>用户付费协议</h3><p>会员卡类商品购买后不支持退款。</p>"));
        assertEquals("用户付费协议", web.getIntent().getStringExtra("title"));
    }

    /**
     * The shop owner (13900000000, wallet 560.50), located near the shop, at the card's detail,
     * with the wallet offered (AppConfig.OPEN, which nothing in the app sets).
     */
    private Activity cardDetail() {
        // Logs in as the seed user whose wallet holds 560.50, then fixes OPEN and the user
        // location before any activity reads them.
        AppHost.logIn(server, "13900000000", "654321");
        AppConfig.OPEN = 1;
        AppConfig.LAT = 23.1291;
        AppConfig.LNG = 113.2644;
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Home is built only so it fetches the config; waiting for configBean means the detail and
        // order screens see it.
        assertTrue(AppHost.await(() -> AppConfig.configBean != null));
        Activity detail = Robolectric.buildActivity(ShopGoodsDetailActivity.class, new Intent().putExtra("id", 11)).setup().get();
        // The detail loads asynchronously, so the goods name is awaited before the activity is
        // returned.
        assertTrue(AppHost.await(() -> "精致洗车年卡".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        return detail;
    }

    private static Activity orderForm(Activity detail) throws Exception {
        AppHost.click(detail.findViewById(R.id.buy_now_btn));
        // next returns the activity started from detail; the goods name check ties the confirm
        // screen to this card.
        Activity confirm = AppHost.next(detail);
        assertTrue(confirm instanceof ShopOrderConfirmActivity);
        assertEquals("精致洗车年卡", AppHost.text(confirm, R.id.goods_name));
        return confirm;
    }
}
