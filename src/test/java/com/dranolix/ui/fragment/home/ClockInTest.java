/*
 * Checks the clock-in card on the home tab for a user who has clock-ins, then follows it through
 * the shop picker dialog to a shop's clock-in page and its share popup. A second test checks that
 * a guest and a user without clock-ins never see the card. Each test starts its own server, and
 * tearDown also clears AppConfig.USER so a login from one test does not carry into another.
 */
package com.dranolix.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.home.ShopSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * Shop clock-in (job 27): the home card of a clock-in user (seed user 1: signs at shop 1 for 0.50
 * twice and at shop 2 for 0.30), the shops to clock in at, a shop's clock-in page and its share.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Clearing the user matters because cardShownToClockInUsersOnly first opens the home
        // screen as a guest.
        AppConfig.USER = null;
        server.stop();
    }

    @Test
    public void homeCardLeadsToShopClockInPageAndShare() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = Ui.fragmentView(home, HomeFragment.class);
        // The card's amount covers every shop: 0.50 + 0.50 + 0.30 = 1.30.
        assertTrue(AppHost.await(() -> tab.findViewById(R.id.layout_sign).isShown()
                && "1.30元".equals(AppHost.text(tab, R.id.tv_money))));
        assertEquals("每天7-9点打卡哦！", AppHost.text(tab, R.id.tv_sign_time));

        tab.findViewById(R.id.to_sign).performClick();
        // Waits for a shop name inside the dialog, not just for the dialog, because the list rows
        // arrive after it opens.
        assertTrue(AppHost.await(() -> AppHost.dialog() != null && AppHost.find(AppHost.dialog(), "靓车美容工坊") != null));
        RecyclerView shops = AppHost.dialog().findViewById(R.id.shopRv);
        // Two rows, one per seed shop the user signs at.
        assertEquals(2, shops.getAdapter().getItemCount());
        Ui.tapRow(shops, "车友汽修中心");
        Activity sign = AppHost.next(home);
        // The row tap must have started ShopSignActivity before its views are read.
        assertTrue(sign instanceof ShopSignActivity);
        assertTrue(AppHost.await(() -> "车友汽修中心".equals(((TextView) sign.findViewById(R.id.tv_shop_name)).getText().toString())));
        View page = sign.findViewById(android.R.id.content);
        assertEquals("测试用户", AppHost.text(page, R.id.tv_user_name));
        // This page counts one shop only: 1.00 is 0.50 × 2, not the card's 1.30, and today's
        // amount is 0.00.
        assertEquals("1.00", AppHost.text(page, R.id.tv_total_money));
        assertEquals("0.00", AppHost.text(page, R.id.tv_today_money));
        assertEquals("车友汽修中心：保养换油8折，到店打卡领现金", AppHost.text(page, R.id.tv_ad));

        // share: the share popup, then WeChat (not installed here: the share is cancelled)
        sign.findViewById(R.id.bt_share).performClick();
        assertTrue(AppHost.await(() -> AppHost.popup() != null));
        View share = AppHost.popup();
        share.findViewById(R.id.wechat_share).performClick();
        // The popup is dismissed even though the share never happens, so none is left open.
        assertNull(AppHost.popup());
    }

    /** The card shows for a clock-in user only: a guest and a user without clock-in (seed user 2) don't see it. */
    @Test
    public void cardShownToClockInUsersOnly() {
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pause lets the guest's home screen load before the hidden check; asserting at once
        // could pass only because nothing had loaded yet.
        AppHost.settle(500);
        assertFalse(Ui.fragmentView(guest, HomeFragment.class).findViewById(R.id.layout_sign).isShown());

        AppHost.logIn(server, "13900000000", "123456");
        HomeActivity user = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the user to be loaded and then settles, so the hidden card reflects the
        // fetched user rather than a screen still loading.
        assertTrue(AppHost.await(() -> AppConfig.USER != null));
        AppHost.settle(500);
        assertFalse(Ui.fragmentView(user, HomeFragment.class).findViewById(R.id.layout_sign).isShown());
    }

}
