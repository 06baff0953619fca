package com.dranolix.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.fragment.mine.MineFragment;
import com.dranolix.ui.fragment.mine.MineWallet2Activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * Wallet jobs from the Mine tab: wallet tabs and bills (37), top-up (38), withdraw (39); then the
 * rules they rest on. Seed: 13900000000 owns shop 1 (balance 560.5; shop bills +238.00, +432.50,
 * -100.00 on 2025-01-08, -10.00 on 2025-02-03); 13800000000 has 12.50 clock-in money;
 * 13500000000 is a partner (user_type 4) with 320.00 agent money (-200.00 on 2025-03-05).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height: the wallet page's bill list gets room under its header
public class WalletTest {

    /**
     * Seed owner of shop 1, with a 560.5 balance; the login password used for this phone in these
     * tests is "654321".
     */
    private static final String OWNER = "13900000000";

    private Server server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The pay results and AppConfig.USER are static and outlive a test: a paid answer or a
        // leftover user would change what the next test sees.
        WxPay.setTestResult(null);
        AliPay.setTestResult(null);
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 37: a tab per wallet the owner has; the shop tab's balance and incomes; 账单 lists its spendings. */
    @Test
    public void walletTabsShowBalancesAndBills() throws Exception {
        Activity wallet = openWallet(OWNER, "654321");
        // Two tabs here: the owner has a clock-in wallet and a shop wallet, and no agent one.
        assertEquals("打卡收益\n店铺收益\n", AppHost.texts(wallet.findViewById(R.id.tab_layout)));

        View shop = tab(wallet, 1);
        RecyclerView incomes = shop.findViewById(R.id.recyclerView);
        // Bills load after the page shows, so wait for a known income before reading anything else
        // on the page.
        assertTrue(AppHost.await(() -> rows(incomes).contains("+238.00")));
        assertTrue(AppHost.texts(shop), AppHost.texts(shop).startsWith("560.5\n￥120.00\n￥3560.00\n"));
        String shown = rows(incomes);
        // Newer first: +432.50 sits above +238.00.
        assertTrue(shown, shown.indexOf("+432.50") < shown.indexOf("+238.00"));
        // The shop tab lists incomes only; its spendings appear on 账单 alone.
        assertFalse(shown, shown.contains("-100.00"));

        AppHost.click(wallet.findViewById(R.id.tv_right));
        Activity bills = AppHost.next(wallet);
        assertTrue(bills instanceof WalletBillListActivity);
        RecyclerView spendings = bills.findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> rows(spendings).contains("-100.00")));
        String listed = rows(spendings);
        // Latest first: -10.00 (2025-02-03) comes before -100.00 (2025-01-08).
        assertTrue(listed, listed.indexOf("-10.00") < listed.indexOf("-100.00"));
        assertFalse(listed, listed.contains("+238.00"));
    }

    /** Before the user's info has come, the wallet shows the clock-in tab, and 账单 opens its bills. */
    @Test
    public void walletBeforeTheUserInfoShowsTheClockInTab() throws Exception {
        logIn("13800000000", "123456");
        // AppConfig.USER is not set here, so the wallet has only the clock-in tab to show.
        Activity wallet = Robolectric.buildActivity(MineWallet2Activity.class).setup().get();
        assertEquals("打卡收益\n", AppHost.texts(wallet.findViewById(R.id.tab_layout)));
        AppHost.click(wallet.findViewById(R.id.tv_right));
        assertTrue(AppHost.next(wallet) instanceof WalletBillListActivity);
    }

    /** Job 38: the pay stand-ins answer not paid, so the balance stays; a paid answer credits the top-up. */
    @Test
    public void topUpIsCreditedOnlyWhenPaid() throws Exception {
        Activity wallet = openWallet(OWNER, "654321");
        AppHost.click(tab(wallet, 0).findViewById(R.id.top_up_btn));
        Activity topUp = AppHost.next(wallet);
        AppHost.type(topUp, R.id.input_money_text, "50");
        AppHost.click(topUp.findViewById(R.id.next_step_btn));
        // The pay screen is started once the server answers the top-up, so wait for the start.
        assertTrue(AppHost.await(() -> shadowOf(topUp).peekNextStartedActivity() != null));
        // Peek rather than get, so AppHost.next still finds this start; the intent is kept for the
        // result sent at the end.
        Intent payIntent = shadowOf(topUp).peekNextStartedActivity();
        Activity pay = AppHost.next(topUp);
        assertEquals("￥50", ((TextView) pay.findViewById(R.id.money_text)).getText().toString());

        AppHost.click(pay.findViewById(R.id.rl_weixin));
        AppHost.click(pay.findViewById(R.id.confirm_btn));
        // No WeChat result is set, so the payment fails and nothing is credited.
        assertEquals("支付失败", AppHost.lastToast());
        assertEquals(560.5, AppHost.userOf(token).getBalance(), 0.001);

        // With this result set, the Alipay payment below succeeds.
        AliPay.setTestResult("9000");
        AppHost.click(pay.findViewById(R.id.rl_zhifubao));
        AppHost.click(pay.findViewById(R.id.confirm_btn));
        assertTrue(AppHost.await(pay::isFinishing));
        assertEquals("支付成功", AppHost.lastToast());
        // 560.5 + 50 = 610.5.
        assertEquals(610.5, AppHost.userOf(token).getBalance(), 0.001);
        // The pay result is handed back by hand; the top-up screen closes on RESULT_OK.
        shadowOf(topUp).receiveResult(payIntent, Activity.RESULT_OK, null);
        assertTrue(topUp.isFinishing());
    }

    /** Job 39: the shop wallet's withdrawal (card from user_bank, SMS code) takes the money and shows as pending. */
    @Test
    public void shopWithdrawalTakesTheMoneyAndIsListed() throws Exception {
        Activity wallet = openWallet(OWNER, "654321");
        View shop = tab(wallet, 1);
        // Wait for the shop balance, so the page has loaded before its withdraw button is tapped.
        assertTrue(AppHost.await(() -> AppHost.texts(shop).startsWith("560.5\n")));
        AppHost.click(shop.findViewById(R.id.withdraw_btn));
        Activity withdraw = AppHost.next(wallet);
        TextView name = withdraw.findViewById(R.id.et_withdraw_real_name);
        // The name is filled from the account and cannot be edited.
        assertEquals("张车友", name.getText().toString());
        assertFalse(name.isEnabled());

        AppHost.type(withdraw, R.id.et_withdraw_fee_text, "60");
        // The code is requested through the verify button and read back from the server for this
        // phone.
        AppHost.type(withdraw, R.id.et_code, AppHost.requestCode(withdraw.findViewById(R.id.verify_code_image), server, OWNER));
        AppHost.click(withdraw.findViewById(R.id.confirm_btn));
        assertTrue(AppHost.await(withdraw::isFinishing));
        assertEquals("操作成功", AppHost.lastToast());
        // 560.5 - 60 = 500.5.
        assertEquals(500.5, AppHost.userOf(token).getBalance(), 0.001);

        AppHost.click(shop.findViewById(R.id.withdraw_btn));
        Activity again = AppHost.next(wallet);
        AppHost.click(again.findViewById(R.id.tv_history));
        Activity history = AppHost.next(again);
        assertTrue(history instanceof WalletWithDrawListActivity);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The new 60.00 withdrawal is listed first.
        assertTrue(AppHost.await(() -> rows(list).startsWith("60.00\n")));
        String listed = rows(list);
        // The seeded -100.00 shows as a bank-card withdrawal that still waits for review.
        assertTrue(listed, listed.contains("银行卡\n申请提现，等待工作人员审核\n100.00\n"));
    }

    /** Job 39's rules on the clock-in wallet (12.50): more than the balance, a wrong password, then a stale screen. */
    @Test
    public void withdrawalNeedsTheBalanceAndThePassword() throws Exception {
        Activity wallet = openWallet("13800000000", "123456");
        View clockIn = tab(wallet, 0);
        assertTrue(AppHost.await(() -> AppHost.texts(clockIn).startsWith("12.50\n")));
        AppHost.click(clockIn.findViewById(R.id.withdraw_btn));
        Activity withdraw = AppHost.next(wallet);

        AppHost.type(withdraw, R.id.et_withdraw_fee_text, "20");
        AppHost.click(withdraw.findViewById(R.id.confirm_btn));
        // 20 > 12.50: the screen refuses at once, before any password is asked for or anything is
        // sent.
        assertEquals("提现金额大于您的余额", AppHost.lastToast());

        AppHost.type(withdraw, R.id.et_withdraw_fee_text, "5");
        AppHost.click(withdraw.findViewById(R.id.rl_weixin));
        AppHost.type(withdraw, R.id.et_pwd, "654321");
        AppHost.click(withdraw.findViewById(R.id.confirm_btn));
        // The wrong password is refused by the server, so wait for that answer; the balance stays
        // 12.50.
        assertTrue(AppHost.await(() -> "您输入的密码不正确".equals(AppHost.lastToast())));
        assertEquals("12.50", AppHost.userOf(token).getSign_money());

        AppHost.type(withdraw, R.id.et_pwd, "123456");
        AppHost.click(withdraw.findViewById(R.id.confirm_btn));
        assertTrue(AppHost.await(withdraw::isFinishing));
        // 12.50 - 5 = 7.50.
        assertEquals("7.50", AppHost.userOf(token).getSign_money());

        // the wallet still shows 12.50: the server refuses what the wallet no longer holds
        AppHost.click(clockIn.findViewById(R.id.withdraw_btn));
        Activity stale = AppHost.next(wallet);
        AppHost.type(stale, R.id.et_withdraw_fee_text, "10");
        AppHost.click(stale.findViewById(R.id.rl_weixin));
        AppHost.type(stale, R.id.et_pwd, "123456");
        AppHost.click(stale.findViewById(R.id.confirm_btn));
        // 10 passes the screen's check against the 12.50 it still shows, but 10 > 7.50 on the
        // server; the page stays open.
        assertTrue(AppHost.await(() -> "提现金额大于您的余额".equals(AppHost.lastToast()) && !stale.isFinishing()));
        assertEquals("7.50", AppHost.userOf(token).getSign_money());
    }

    /** Job 39 for a user whose wallets hold nothing yet (13100000000): 0.00 shows, and withdrawing 5 is refused. */
    @Test
    public void emptyWalletShowsZeroAndRefusesWithdrawal() throws Exception {
        Activity wallet = openWallet("13100000000", "123456");
        View clockIn = tab(wallet, 0);
        // An empty wallet shows 0.00 and ￥0.00, not blanks.
        assertTrue(AppHost.await(() -> AppHost.texts(clockIn).startsWith("0.00\n￥0.00\n￥0.00\n")));
        AppHost.click(clockIn.findViewById(R.id.withdraw_btn));
        Activity withdraw = AppHost.next(wallet);
        AppHost.type(withdraw, R.id.et_withdraw_fee_text, "5");
        AppHost.click(withdraw.findViewById(R.id.confirm_btn));
        // 5 > 0.00, so the screen refuses.
        assertEquals("提现金额大于您的余额", AppHost.lastToast());
    }

    /** Job 38's rule: no amount (the screen's check) or a zero one (the server's), no top-up slip. */
    @Test
    public void topUpNeedsAnAmount() {
        logIn(OWNER, "654321");
        Activity topUp = Robolectric.buildActivity(WalletTopupActivity.class).setup().get();
        AppHost.click(topUp.findViewById(R.id.next_step_btn));
        assertEquals("请输入充值金额", AppHost.lastToast());
        AppHost.type(topUp, R.id.input_money_text, "0");
        // The second toast has the same text as the first, so count toasts to tell the server's
        // answer apart from the earlier one.
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(topUp.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("请输入充值金额", AppHost.lastToast());
        // Neither attempt started a pay screen.
        assertNull(shadowOf(topUp).getNextStartedActivity());
    }

    /** Job 37's rules for a partner: the agent tab, and bills inside the picked dates only (both days included). */
    @Test
    public void agentBillsKeepToThePickedDates() throws Exception {
        logIn("13500000000", "123456");
        // Setting the user's info brings in the partner's agent tab (user_type 4).
        AppConfig.USER = AppHost.userOf(token);
        Activity wallet = Robolectric.buildActivity(MineWallet2Activity.class).setup().get();
        assertEquals("打卡收益\n代理收益\n", AppHost.texts(wallet.findViewById(R.id.tab_layout)));
        View agent = tab(wallet, 1);
        assertTrue(AppHost.await(() -> rows(agent.findViewById(R.id.recyclerView)).contains("+200.00")));
        // The 320.00 balance is checked only after the rows are in, so the page has loaded.
        assertTrue(AppHost.texts(agent).startsWith("320.00\n"));

        AppHost.click(wallet.findViewById(R.id.tv_right));
        Activity bills = AppHost.next(wallet);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> rows(list).contains("-200.00")));

        // each pick flips what the list shows, so each wait is for that pick's answer
        pick(bills, R.id.tv_end_time, 2025, 3, 4);
        // End 3-4 leaves out the bill of 3-5.
        assertTrue(AppHost.await(() -> !rows(list).contains("-200.00")));
        pick(bills, R.id.tv_end_time, 2025, 3, 5);
        // End 3-5 takes it back in: the end day counts.
        assertTrue(AppHost.await(() -> rows(list).contains("-200.00")));
        pick(bills, R.id.tv_start_time, 2025, 3, 6);
        // Start 3-6 is after 3-5, so the bill drops out again.
        assertTrue(AppHost.await(() -> !rows(list).contains("-200.00")));
        // The field shows the month and day without a leading zero.
        assertEquals("2025-3-6", ((TextView) bills.findViewById(R.id.tv_start_time)).getText().toString());
    }

    private void logIn(String phone, String password) {
        token = AppHost.logIn(server, phone, password);
    }

    /** Opens the Mine tab and taps 我的钱包. */
    private Activity openWallet(String phone, String password) throws Exception {
        HomeActivity home = AppHost.openMine(server, phone, password);
        // Read the token after logging in, so userOf looks up this user.
        token = BaseApp.getToken();
        AppHost.click(Ui.fragmentView(home, MineFragment.class).findViewById(R.id.ll_mine_wallet));
        Activity wallet = AppHost.next(home);
        assertTrue(String.valueOf(wallet), wallet instanceof MineWallet2Activity);
        return wallet;
    }

    /** Taps the wallet tab and returns its page. */
    private static View tab(Activity wallet, int position) {
        ((TabLayout) wallet.findViewById(R.id.tab_layout)).getTabAt(position).view.performClick();
        ViewPager pager = wallet.findViewById(R.id.mViewPager);
        // A page's view exists only once its fragment has been created after the tab switch.
        AppHost.await(() -> ((CommonPagerAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((CommonPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The texts of the list's rows, scrolled into view one by one as a user scrolls down. */
    private static String rows(RecyclerView list) {
        StringBuilder seen = new StringBuilder();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int at = p;
            list.scrollToPosition(at);
            // Wait for the layout after each scroll; until then the row at this position has no
            // view holder.
            AppHost.await(() -> !list.isLayoutRequested());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
            // A row that still isn't laid out is skipped rather than failing.
            if (row != null) {
                seen.append(AppHost.texts(row.itemView));
            }
        }
        return seen.toString();
    }

    /** Taps the date field and sets the date in its picker (month from 1). */
    private static void pick(Activity bills, int field, int year, int month, int day) {
        AppHost.click(bills.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0.
        dialog.updateDate(year, month - 1, day);
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
