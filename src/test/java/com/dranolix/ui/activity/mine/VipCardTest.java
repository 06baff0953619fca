package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.bean.order.Order;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.order.AddEvaluateActivity;
import com.dranolix.ui.activity.shop.ShopTest;
import com.dranolix.util.BaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * My member cards (job 35) and their write-off by the shop (36). Seed cards of 13800000000: 1 a
 * count card (2 uses), 2 a time card, 3 a stored-value card (500.00) and 4 an expired time card,
 * all of shop 1 (owned by 13900000000), and 5 a time card of shop 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VipCardTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // AppConfig.USER is static, so it is cleared here or the next test would start already
        // logged in.
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 35: Mine → 我的会员卡 lists the cards, newest first; a card shows its write-off code and leads to its review. */
    @Test
    public void myCardsListedAndCardShowsItsCode() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Mine tab is only used once the config has loaded.
        assertTrue(AppHost.await(() -> AppConfig.configBean != null));
        AppHost.mineTab(home).findViewById(R.id.ll_mine_vip).performClick();
        Activity cards = AppHost.next(home);
        assertTrue(cards instanceof MyVipCardActivity);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The oldest card is the last row, so waiting for its expiry line means the whole list is
        // in before the exact comparison below.
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("有效期至 2025-03-31")));
        // Cards come newest purchase first, four lines each: shop, price, purchase time, then the
        // line for the card's kind (balance, expiry date or uses left).
        assertEquals("车友汽修中心\n500.00\n购买时间 2025-03-03 10:00\n剩余余额 500.00\n"
                + "车友汽修中心\n999.00\n购买时间 2025-03-02 10:00\n有效期至 2099-12-31\n"
                + "车友汽修中心\n300.00\n购买时间 2025-03-01 10:00\n剩余次数 2次\n"
                + "靓车美容工坊\n299.00\n购买时间 2025-02-01 10:00\n有效期至 2099-12-31\n"
                + "车友汽修中心\n199.00\n购买时间 2025-01-02 10:00\n有效期至 2025-03-31\n", AppHost.texts(list));

        Ui.tapRow(list, "靓车美容工坊");
        Activity card = AppHost.next(cards);
        assertTrue(card instanceof VipCardDetailActivity);
        assertTrue(AppHost.await(() -> "有效期至 2099-12-31".equals(AppHost.text(card, R.id.tv_have_time))));
        assertEquals("靓车美容工坊", AppHost.text(card, R.id.tv_shop_name));
        // Opened from the holder's own list, the write-off section stays hidden.
        assertEquals(View.GONE, card.findViewById(R.id.layout_hx).getVisibility());
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // The code encodes "<card id>-会员卡核销". Card 5 is the one tapped, and sameAs compares the
        // two bitmaps pixel by pixel.
        assertTrue(code.sameAs(BaseUtils.generaterQrCodeImage("5-会员卡核销")));

        assertEquals("我要评价", AppHost.text(card, R.id.tv_evaluation));
        AppHost.click(card.findViewById(R.id.tv_evaluation));
        Intent review = AppHost.started();
        assertEquals(AddEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("type", 0));
        Order order = review.getParcelableExtra("order");
        assertEquals(11, order.getOrder_goods().get(0).getGoods_id());
    }

    /**
     * Job 36: the shop owner scans a card's code from the home screen and writes it off: the count
     * card loses a use, the stored-value card the amount typed in.
     */
    @Test
    public void ownerScansCardsAndWritesThemOff() throws Exception {
        AppHost.logIn(server, "13900000000", "654321");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The scan must happen as the owner, so this waits for the user to load first.
        assertTrue(AppHost.await(() -> AppConfig.USER != null));

        ShopTest.scan(home, BaseUtils.generaterQrCodeImage("1-会员卡核销"));
        Activity count = AppHost.next(home);
        assertTrue(count instanceof VipCardDetailActivity);
        assertTrue(AppHost.await(() -> "剩余次数 2次".equals(AppHost.text(count, R.id.tv_have_time))));
        // A count card takes no amount, so the amount field stays hidden.
        assertEquals(View.GONE, count.findViewById(R.id.et_money).getVisibility());
        AppHost.click(count.findViewById(R.id.tv_hx));
        assertTrue(AppHost.await(() -> "核销成功".equals(AppHost.lastToast())));
        assertTrue(count.isFinishing());
        // open(1) loads the card again, so this is the server's count after the write-off: 2 − 1 =
        // 1.
        assertEquals("剩余次数 1次", AppHost.text(open(1), R.id.tv_have_time));

        ShopTest.scan(home, BaseUtils.generaterQrCodeImage("3-会员卡核销"));
        Activity stored = AppHost.next(home);
        // The amount field only appears once the card's answer says it is a stored-value card.
        assertTrue(AppHost.await(() -> stored.findViewById(R.id.et_money).getVisibility() == View.VISIBLE));
        AppHost.type(stored, R.id.et_money, "120.50");
        AppHost.click(stored.findViewById(R.id.tv_hx));
        assertTrue(AppHost.await(stored::isFinishing));
        assertEquals("核销成功", AppHost.lastToast());
        // 500.00 − 120.50 = 379.50.
        assertEquals("剩余余额 379.50次", AppHost.text(open(3), R.id.tv_have_time));
    }

    /** Only the owner of the card's shop writes it off; a used-up count card and an expired time card are refused. */
    @Test
    public void writeOffRefusedForOtherShopsCardsUsedUpAndExpired() {
        AppHost.logIn(server, "13800000000", "123456");
        // Card 1 is of shop 1, which this user does not own.
        assertEquals("只能核销本店的会员卡", writeOff(1, null));

        AppHost.logIn(server, "13900000000", "654321");
        assertEquals("只能核销本店的会员卡", writeOff(5, null));
        // open() also returns when the screen answers with a refusal toast instead of the card.
        Activity refused = open(5); // another shop's card: its detail is refused, 评价 does nothing
        AppHost.click(refused.findViewById(R.id.tv_evaluation));
        // Nothing was started, so getNextStartedActivity gives null.
        assertNull(shadowOf(refused).getNextStartedActivity());
        // Card 1 has the seed's 2 uses: two write-offs pass and the third is refused.
        assertEquals("核销成功", writeOff(1, null));
        assertEquals("核销成功", writeOff(1, null));
        assertEquals("会员卡剩余次数不足", writeOff(1, null));
        assertEquals("会员卡已过期", writeOff(4, null));
        // A time card is not used up by a write-off.
        assertEquals("核销成功", writeOff(2, null));
    }

    /** A stored-value card needs the amount, and no more than it holds. */
    @Test
    public void storedValueCardNeedsAnAmountWithinItsMoney() {
        AppHost.logIn(server, "13900000000", "654321");
        // "" types an empty amount, unlike null, which leaves the field alone.
        assertEquals("请输入核销金额", writeOff(3, ""));
        // One cent over the 500.00 balance.
        assertEquals("会员卡余额不足", writeOff(3, "500.01"));
        // The whole balance may be taken, which leaves 0.00.
        assertEquals("核销成功", writeOff(3, "500"));
        assertEquals("剩余余额 0.00次", AppHost.text(open(3), R.id.tv_have_time));
    }

    /** The card's write-off screen (VipCardDetailActivity type 1) once its answer has come. */
    private static Activity open(int id) {
        // The count is taken before the screen is built, so a refusal toast raised while loading
        // still counts.
        int toasts = ShadowToast.shownToastCount();
        Activity card = Robolectric.buildActivity(VipCardDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", id)).setup().get();
        // Either the card's line is filled or a toast came. A refused card leaves the line empty.
        assertTrue(AppHost.await(() -> AppHost.text(card, R.id.tv_have_time).length() > 0 || ShadowToast.shownToastCount() > toasts));
        return card;
    }

    /** Opens the card's write-off screen, types the amount (when given), taps 核销 and returns the answer shown. */
    private static String writeOff(int id, String money) {
        Activity card = open(id);
        if (money != null) {
            AppHost.type(card, R.id.et_money, money);
        }
        // The count is taken after open(), so a toast from loading is not mistaken for the
        // write-off's answer.
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(card.findViewById(R.id.tv_hx));
        assertTrue(AppHost.await(() -> ShadowToast.shownToastCount() > toasts));
        return AppHost.lastToast();
    }
}
