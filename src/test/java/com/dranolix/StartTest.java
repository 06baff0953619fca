/*
 * Checks the app's start and account flows under Robolectric, each test against a fresh server
 * from AppHost. They cover the splash handing over to Home, Home's shop-type tabs, shop list and
 * mall tab, then log in and register with a wrong and then a right credential. Screens are read
 * through AppHost's text dump and driven by clicks, typed text and polling with await. The helpers
 * pick out the visible ViewPager page and the visible tab view. tearDown resets the static OPEN
 * flag the login tests set, then stops the server.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.RegisterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Server;

/** The start (Splash to Home and its tabs), log in and register, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // OPEN is static and the login and register tests set it, so it is cleared before the next
        // test.
        AppConfig.OPEN = 0;
        server.stop();
    }

    @Test
    public void splashLeadsToHomeWithServerShopTypesShopsAndMallGoods() throws Exception {
        Activity splash = AppHost.launch();
        // Advancing the clock six seconds lets the splash's delay run out; it then starts Home and
        // finishes itself.
        AppHost.advance(Duration.ofSeconds(6));
        Activity home = AppHost.next(splash);
        assertTrue(splash.isFinishing());
        assertTrue(home instanceof HomeActivity);

        // seed.json shop_types, after the fixed "首页" page
        View types = home.findViewById(R.id.tab_layout);
        // The tab titles arrive from the server, so await polls until the joined texts equal the
        // full list in order.
        assertTrue(AppHost.await(() -> AppHost.texts(types).equals("首页\n汽车维修\n汽车美容\n轮胎服务\n汽车配件\n")));
        // the "首页" page lists the open shops (seed shop 1 first) below its header
        ViewPager pager = home.findViewById(R.id.mViewPager);
        View page = shownPage(pager);
        RecyclerView shops = page.findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> {
            // Row 0 is the page's header, so each poll scrolls to row 1 to get the first shop laid
            // out before its name is looked for.
            shops.scrollToPosition(1);
            return AppHost.texts(page).contains("车友汽修中心");
        }));

        // the mall tab ("汽配") shows the seed's hot goods, best sellers first
        ViewGroup container = home.findViewById(R.id.container);
        // The Home tab's view is kept so the switch can be confirmed by waiting until it is
        // hidden.
        View homeTab = shownChild(container);
        TabLayout bottom = home.findViewById(R.id.tab_bottom);
        bottom.getTabAt(1).view.performClick();
        assertTrue(AppHost.await(() -> !homeTab.isShown()));
        View mall = shownChild(container);
        RecyclerView goods = mall.findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> {
            goods.scrollToPosition(1);
            return AppHost.texts(mall).contains("全合成机油 5W-30 4L\n");
        }));
        // Once the first goods row is found, the second is checked directly; the last check shows
        // the shop list is no longer among the container's texts.
        assertTrue(AppHost.texts(mall).contains("高效机油滤清器\n"));
        assertFalse(AppHost.texts(container).contains("车友汽修中心"));
    }

    @Test
    public void loginRefusesWrongPasswordThenLogsIn() {
        // The phone/password block shows only when AppConfig.OPEN == 1, which nothing in the app
        // sets; it is the one host-side setting here.
        AppConfig.OPEN = 1;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A wrong password must leave the user logged out and the login screen open, so the same
        // activity is reused for the right password.
        logIn(login, "13800000000", "000000");
        assertTrue(AppHost.await(() -> "账号或密码错误".equals(AppHost.lastToast())));
        assertFalse(BaseApp.isLogin());
        assertFalse(login.isFinishing());

        logIn(login, "13800000000", "123456");
        assertTrue(AppHost.await(BaseApp::isLogin));
        assertTrue(login.isFinishing());
        // The stored token must map back, on the server, to the phone that logged in.
        assertEquals("13800000000", AppHost.userOf(BaseApp.getToken()).getMobile());
    }

    @Test
    public void registerRefusesWrongCodeThenNewUserLogsIn() throws Exception {
        AppConfig.OPEN = 1;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        Activity register = AppHost.next(login);
        assertTrue(register instanceof RegisterActivity);

        String phone = "13600000000";
        AppHost.type(register, R.id.user_mobile_text, phone);
        AppHost.type(register, R.id.user_password_text, "abc123");
        // requestCode taps the code image and reads the code the server issued for this phone;
        // appending a digit below makes it wrong.
        String code = AppHost.requestCode(register.findViewById(R.id.verify_code_image), server, phone);

        AppHost.type(register, R.id.verify_code_text, code + "0");
        register.findViewById(R.id.register_activity_btn).performClick();
        assertTrue(AppHost.await(() -> "验证码错误或已过期".equals(AppHost.lastToast())));
        assertFalse(register.isFinishing());

        AppHost.type(register, R.id.verify_code_text, code);
        register.findViewById(R.id.register_activity_btn).performClick();
        // A right code finishes the register screen without logging in, so the new account is then
        // tried on the first login screen.
        assertTrue(AppHost.await(register::isFinishing));
        assertEquals("注册成功!", AppHost.lastToast());
        assertFalse(BaseApp.isLogin());

        logIn(login, phone, "abc123");
        assertTrue(AppHost.await(BaseApp::isLogin));
        assertEquals(phone, AppHost.userOf(BaseApp.getToken()).getMobile());
    }

    /**
     * Fills in phone and password, then presses the login button directly.
     */
    private static void logIn(Activity login, String phone, String password) {
        AppHost.type(login, R.id.user_name_text, phone);
        AppHost.type(login, R.id.user_password_text, password);
        login.findViewById(R.id.login_activity_btn).performClick();
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset; a
            // page kept off screen has a different left.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static View shownChild(ViewGroup group) {
        View shown = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isShown()) {
                // Exactly one child must be shown: a second fails this assertion and none fails
                // the null check below.
                assertTrue("one tab shown", shown == null);
                shown = group.getChildAt(i);
            }
        }
        assertNotNull(shown);
        return shown;
    }
}
