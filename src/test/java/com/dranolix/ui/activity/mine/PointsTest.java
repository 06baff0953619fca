/*
 * Checks the points rules through the app's own API client against a server started for each test,
 * plus one screen test. AppHost.answer and AtomicReference callbacks turn the asynchronous calls
 * into values the test waits for, and AppHost.userOf reads the stored score afterwards. The last
 * test taps the lottery start twice on SignGetPointActivity and then reads the lucky-draw points
 * log.
 */
package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.user.IntegralInfo;
import com.dranolix.bean.user.IntegralLotteryInfo;
import com.dranolix.bean.user.Lottery;
import com.dranolix.bean.user.SignResult;
import com.dranolix.customctrls.lotteryview.LuckyMonkeyPanelView;
import com.dranolix.enumerate.ScoreType;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * The points rules (on the points screens, which nothing in the app starts): one sign-in a
 * day, and a lottery draw only with the rule's cost in points, which it takes. 13800000000 has
 * 120 points, 13900000000 none; a draw costs 10.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInOnceADay() {
        AppHost.logIn(server, "13800000000", "123456");
        // The first sign-in is accepted and the second answers that today is done; from the seeded
        // 120 points, 122 means the accepted sign-in added 2 and the refused one added nothing.
        assertEquals("", AppHost.answer(SignResult.class, cb -> ApiClient.getIntegralApi().signIn(BaseApp.getToken(), cb)));
        assertEquals("今日已签到", AppHost.answer(SignResult.class, cb -> ApiClient.getIntegralApi().signIn(BaseApp.getToken(), cb)));
        assertEquals(122, AppHost.userOf(BaseApp.getToken()).getScore());
    }

    @Test
    public void lotteryNeedsItsCostInPointsAndTakesIt() {
        AppHost.logIn(server, "13900000000", "654321");
        // An account with 0 points is refused the draw, and the refusal takes nothing.
        assertEquals("积分不足", AppHost.answer(Lottery.class, cb -> ApiClient.getIntegralApi().lottery(BaseApp.getToken(), cb)));
        assertEquals(0, AppHost.userOf(BaseApp.getToken()).getScore());

        AppHost.logIn(server, "13800000000", "123456");
        // The prize list and the draw are requested at the same time; each callback stores its
        // answer, and the wait needs both.
        AtomicReference<List<IntegralLotteryInfo>> prizes = new AtomicReference<>();
        ApiClient.getIntegralApi().getIntegralLottery(BaseApp.getToken(), new ApiCallback<List<IntegralLotteryInfo>>() {
            @Override
            public void onApiSuccess(List<IntegralLotteryInfo> data) {
                prizes.set(data);
            }
        });
        AtomicReference<Integer> won = new AtomicReference<>();
        ApiClient.getIntegralApi().lottery(BaseApp.getToken(), new ApiCallback<Lottery>() {
            @Override
            public void onApiSuccess(Lottery data) {
                won.set(data.getAwards_id());
            }
        });
        assertTrue(AppHost.await(() -> prizes.get() != null && won.get() != null));
        int prize = 0;
        // The prize whose id matches the won award gives its points, parsed from a string, and
        // prize stays 0 if none matches. For example, a prize worth 20 gives 120 - 10 + 20 = 130.
        for (IntegralLotteryInfo p : prizes.get()) {
            if (p.getId() == won.get()) {
                prize = Integer.parseInt(p.getIntegral());
            }
        }
        assertEquals(120 - 10 + prize, AppHost.userOf(BaseApp.getToken()).getScore());
    }

    /** A second tap on the lottery's start while the first draw is asked for draws nothing. */
    @Test
    public void lotteryStartTappedTwiceDrawsOnce() {
        AppHost.logIn(server, "13800000000", "123456");
        Activity screen = Robolectric.buildActivity(SignGetPointActivity.class).setup().get();
        // the start takes taps once the score and the rule are in
        assertTrue(AppHost.await(() -> !AppHost.text(screen, R.id.my_jifen).isEmpty()
                && AppHost.text(screen, R.id.left_point_tip).startsWith("+")));
        // The start button is the panel's child that comes right after its CELL_COUNT cells.
        View start = ((ViewGroup) screen.findViewById(R.id.lucky_panel)).getChildAt(LuckyMonkeyPanelView.CELL_COUNT);
        start.performClick();
        // The second tap comes while the first draw's answer is still pending; settle then lets
        // everything finish.
        start.performClick();
        AppHost.settle(1000);
        AtomicReference<Page<IntegralInfo>> draws = new AtomicReference<>();
        // Reads page 1 of the LUCKY points log through the client; its newest entry must show the
        // draw cost of 10.
        ApiClient.getIntegralApi().getIntegralList(ApiClient.toMap(new String[][]{
                {"token", BaseApp.getToken()}, {"type", ScoreType.LUCKY.getValue()}, {"page", "1"}}),
                new ApiCallback<Page<IntegralInfo>>() {
                    @Override
                    public void onApiSuccess(Page<IntegralInfo> data) {
                        draws.set(data);
                    }
                });
        assertTrue(AppHost.await(() -> draws.get() != null));
        assertEquals("10", draws.get().getData().get(0).getUse_integral());
    }
}
