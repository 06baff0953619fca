/*
 * Drives the Mine tab's own screens under Robolectric with native graphics for the whole class, so
 * picked photos and wheel views are decoded and laid out. Each test starts a server in setUp, logs
 * in, builds the home activity and waits for the user's name on the Mine tab; tearDown clears the
 * static user and stops the server. Results are checked both on screen and against the user that
 * user() fetches for the current token. Screens started for a result are built by hand from the
 * started intent, and their result is fed back with receiveResult. userInfoError calls the user
 * API directly to read the code the server answers with after logging out.
 */
package com.dranolix.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.FindPassWordActivity;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.feedback.MyFeedbackActivity;
import com.dranolix.ui.activity.feedback.MyFeedbackDetailActivity;
import com.dranolix.ui.activity.feedback.SubmitFeeBackActivity;
import com.dranolix.ui.activity.mine.BindPhoneActivity;
import com.dranolix.ui.activity.mine.HelpActivity;
import com.dranolix.ui.activity.mine.PersonalInformationActivity;
import com.dranolix.ui.activity.mine.PersonalInformationSingleDataActivity;
import com.dranolix.ui.activity.mine.SettingActivity;
import com.dranolix.ui.activity.mine.SettingAccountInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * The Mine tab's own pages for seed user 13800000000 ("测试用户"): feedback (job 30), help (31),
 * personal info (32), settings and log out (7), and the empty fields they refuse.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {

    /**
     * Seed login; the account screen must show it back.
     */
    private static final String PHONE = "13800000000";

    /**
     * Handed to AppHost.photo to supply each picked image; JUnit removes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;
    /**
     * Every flow starts from this activity; each first screen is read as the activity it started.
     */
    private HomeActivity home;
    /**
     * The Mine tab inside home; after an edit it must show the new nickname without being rebuilt.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Logging in comes before buildActivity, so the home screen is created as the logged-in
        // user.
        AppHost.logIn(server, PHONE, "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = AppHost.mineTab(home);
        assertTrue(AppHost.await(() -> "测试用户".equals(AppHost.text(mine, R.id.tv_user_name))));
    }

    @After
    public void tearDown() {
        // AppConfig.USER is static, so it is cleared here to keep the next test from starting
        // logged in.
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 30: text and a photo (uploaded) are sent; the history lists it first; a row shows the reply. */
    @Test
    public void feedbackWithPhotoThenHistoryAndReply() throws Exception {
        mine.findViewById(R.id.ll_kefu).performClick();
        Activity submit = AppHost.next(home);
        assertTrue(submit instanceof SubmitFeeBackActivity);
        AppHost.type(submit, R.id.input_text, "支付后订单没有显示");
        GridView photos = submit.findViewById(R.id.grid_view);
        photos.performItemClick(photos.getChildAt(0), 0, 0); // the "add" cell
        AppHost.answerPick(submit, AppHost.photo(folder));
        // Two cells after one pick: the photo is counted alongside the add cell.
        assertTrue(AppHost.await(() -> photos.getAdapter().getCount() == 2));
        submit.findViewById(R.id.next_step_btn).performClick();
        // The submit screen finishes itself on success, before its toast is checked.
        assertTrue(AppHost.await(submit::isFinishing));
        assertEquals("感谢您的反馈", AppHost.lastToast());

        // the title bar's right button opens the history
        submit.findViewById(R.id.head_right_text_layout).performClick();
        // Read from submit even though it is finishing, since the history was started from it.
        Activity history = AppHost.next(submit);
        assertTrue(history instanceof MyFeedbackActivity);
        ListView list = history.findViewById(R.id.list_view);
        // At least two rows: the entry just sent and the seeded one; the checks below show the
        // newest comes first.
        assertTrue(AppHost.await(() -> list.getChildCount() >= 2));
        assertEquals("支付后订单没有显示", AppHost.text(list.getChildAt(0), R.id.question_name));
        assertEquals("希望增加更多的汽车保养套餐", AppHost.text(list.getChildAt(1), R.id.question_name));

        // The new entry has no reply; its detail grid holds just the one photo sent, with no add
        // cell.
        list.getChildAt(0).performClick();
        Activity mineNew = AppHost.next(history);
        GridView sent = mineNew.findViewById(R.id.grid_view);
        assertEquals(1, sent.getAdapter().getCount());
        // The seeded entry opens the reply screen; its container lists the replier and the reply,
        // each line ending in a newline.
        list.getChildAt(1).performClick();
        Activity replied = AppHost.next(history);
        assertTrue(replied instanceof MyFeedbackDetailActivity);
        assertEquals("希望增加更多的汽车保养套餐", AppHost.text(replied, R.id.first_question_text));
        assertEquals("商城案例官方\n感谢您的建议，我们会尽快上线更多保养套餐。\n",
                AppHost.texts(replied.findViewById(R.id.feed_back_container)));

        // a pull while the server can't be reached ends its spinner
        assertTrue(AppHost.pullEndsWithServerAway(server, history.findViewById(R.id.ptr_frame_layout)));
    }

    /** Job 31: the help list; an entry opens its content in the web page. */
    @Test
    public void helpEntryOpensItsContent() throws Exception {
        mine.findViewById(R.id.ll_mine_help).performClick();
        Activity help = AppHost.next(home);
        assertTrue(help instanceof HelpActivity);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The seed help list has three entries; one is then tapped by its title.
        assertTrue(AppHost.await(() -> list.getAdapter().getItemCount() == 3));
        Ui.tapRow(list, "店铺打卡说明");
        Activity page = AppHost.next(help);
        assertTrue(page instanceof WebPageActivity);
        assertEquals("店铺打卡说明", page.getIntent().getStringExtra("title"));
        // The content is loaded as data with a base URL, so it is read from the shadow's last
        // loadDataWithBaseURL call; the whole HTML is the failure message.
        String shown = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<p>每天在打卡时间内到店打卡并分享，即可获得打卡收益，收益计入钱包。</p>"));
    }

    /** Job 32: avatar and banner (picked, uploaded), sex and nickname are saved; Mine shows the new name. */
    @Test
    public void personalInfoEditsAreSavedAndMineShowsThem() throws Exception {
        mine.findViewById(R.id.rl_user_info).performClick();
        PersonalInformationActivity info = (PersonalInformationActivity) AppHost.next(home);
        assertTrue(AppHost.await(() -> "测试用户".equals(AppHost.text(info, R.id.information_my_nickname_text))));
        assertEquals("男", AppHost.text(info, R.id.information_my_gender_text));
        // The seed user has no banner set.
        assertEquals("未设置", AppHost.text(info, R.id.information_my_banner_tip));

        info.findViewById(R.id.information_my_icon_layout).performClick();
        // The icon opens a chooser; pickPictureItem takes its picture option and answerPick
        // returns the photo.
        AppHost.pickPictureItem();
        AppHost.answerPick(info, AppHost.photo(folder));
        assertTrue(AppHost.await(() -> "头像修改成功！".equals(AppHost.lastToast())));
        String avatar = user().getAvatar();
        // The stored avatar moves off the seed's file to a new path under /files/, so the upload
        // reached the server.
        assertTrue(avatar, avatar.startsWith("/files/") && !avatar.equals("/files/avatar1.png"));

        info.findViewById(R.id.information_my_banner).performClick();
        AppHost.pickPictureItem();
        AppHost.answerPick(info, AppHost.photo(folder));
        assertTrue(AppHost.await(() -> "已设置".equals(AppHost.text(info, R.id.information_my_banner_tip))));
        assertTrue(user().getBanner().startsWith("/files/"));

        // the sex wheel: tap two rows below the middle one ("保密" → "女"), then confirm
        info.findViewById(R.id.information_my_gender_layout).performClick();
        View sheet = AppHost.dialog();
        View wheel = sheet.findViewById(R.id.wv);
        // The tap offset below is computed from the wheel's size, so the test waits until it is
        // laid out.
        assertTrue(AppHost.await(() -> wheel.getHeight() > 0));
        // A row is 40dp in pixels: at density 1.0 it is 40px, so the tap lands 80px below the
        // centre, two rows down.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        tapAt(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + 2 * row);
        // The clock is moved on so any motion started by the tap runs to its end before OK reads
        // the wheel.
        AppHost.advance(Duration.ofSeconds(1));
        sheet.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHost.await(() -> "性别修改成功".equals(AppHost.lastToast())));
        assertEquals("女", AppHost.text(info, R.id.information_my_gender_text));
        // The server's user now holds sex 2 for the chosen value.
        assertEquals(2, user().getSex());

        info.findViewById(R.id.information_my_nickname_layout).performClick();
        // Robolectric does not run a started activity, so the editor is built from the same intent
        // and its result is handed back by hand below.
        ShadowActivity.IntentForResult toEditor = shadowOf(info).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(PersonalInformationSingleDataActivity.class, toEditor.intent).setup().get();
        assertEquals("测试用户", AppHost.text(editor, R.id.single_data_edit_text));
        // Typed with spaces around it; the saved name has none, so it is trimmed before saving.
        AppHost.type(editor, R.id.single_data_edit_text, " 老司机 ");
        editor.findViewById(R.id.single_data_save_btn).performClick();
        assertTrue(AppHost.await(editor::isFinishing));
        // Returns the editor's result code and intent to info, as happens when an activity started
        // for a result finishes.
        shadowOf(info).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("老司机", AppHost.text(info, R.id.information_my_nickname_text));
        assertEquals("老司机", user().getUser_nickname());
        // Still 2: saving the nickname leaves the sex as set before.
        assertEquals(2, user().getSex());

        // phone and password lead to the existing screens
        info.findViewById(R.id.information_my_phone_layout).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees the
        // password screen.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.ll_set_pwd).performClick();
        assertEquals(FindPassWordActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // The Mine tab, still alive underneath, picks up the new name; it is awaited.
        assertTrue(AppHost.await(() -> "老司机".equals(AppHost.text(mine, R.id.tv_user_name))));
    }

    /** Job 7: account info, version, clear cache, then log out: login screen, no token, refused by the server. */
    @Test
    public void settingsThenLogOut() throws Exception {
        mine.findViewById(R.id.rl_setting).performClick();
        Activity settings = AppHost.next(home);
        assertTrue(settings instanceof SettingActivity);
        assertEquals("已是最新版本", AppHost.text(settings, R.id.has_new_version));
        settings.findViewById(R.id.rl_current_version).performClick();
        assertEquals("已是最新版本", AppHost.lastToast());
        settings.findViewById(R.id.rl_login_account).performClick();
        Activity account = AppHost.next(settings);
        assertTrue(account instanceof SettingAccountInfoActivity);
        assertEquals(PHONE, AppHost.text(account, R.id.info_text));

        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Confirms the dialog by the button labelled 清空缓存.
        Ui.tap(AppHost.dialog(), "清空缓存");
        assertTrue(AppHost.await(() -> "清除成功".equals(AppHost.lastToast())));

        settings.findViewById(R.id.rl_exit).performClick();
        Ui.tap(AppHost.dialog(), "退出登录");
        assertTrue(AppHost.await(() -> !BaseApp.isLogin()));
        // After logging out the stored token reads as an empty string, not null.
        assertEquals("", BaseApp.getToken());
        assertTrue(settings.isFinishing());
        // The login screen is started on the application, so it is read from the application's
        // shadow rather than from settings.
        Intent login = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With the token now held, the server answers getUserInfo with the auth-timeout code.
        assertEquals(Result.CODE_AUTH_TIMEOUT, userInfoError(BaseApp.getToken()));
    }

    /** What the screens refuse before sending: empty feedback text, an empty nickname. */
    @Test
    public void emptyFeedbackAndEmptyNicknameRefused() throws Exception {
        mine.findViewById(R.id.ll_kefu).performClick();
        Activity submit = AppHost.next(home);
        // Spaces only are refused the same as empty text, so the text is trimmed before the check.
        AppHost.type(submit, R.id.input_text, "   ");
        submit.findViewById(R.id.next_step_btn).performClick();
        assertEquals("请输入您要反馈的问题", AppHost.lastToast());
        assertFalse(submit.isFinishing());

        // The editor is built directly with the nickname extra, without going through the info
        // screen.
        Activity editor = Robolectric.buildActivity(PersonalInformationSingleDataActivity.class,
                new Intent().putExtra("nickname", "测试用户")).setup().get();
        // The delete button clears the field before saving.
        editor.findViewById(R.id.single_data_delete).performClick();
        editor.findViewById(R.id.single_data_save_btn).performClick();
        assertEquals("昵称不能为空", AppHost.lastToast());
        assertFalse(editor.isFinishing());
        // Gives any request time to arrive before checking that the server still holds the old
        // name.
        AppHost.settle(300);
        assertEquals("测试用户", user().getUser_nickname());
    }

    /**
     * A down and an up at one point, sharing one down time and 50 ms apart, so the view sees a tap
     * and not a drag.
     */
    private static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The user for the current login token as AppHost.userOf gives it; tests compare it with what
     * the screens show.
     */
    private static UserInfo user() {
        return AppHost.userOf(BaseApp.getToken());
    }

    /** The code the server answers getUserInfo with for this token. */
    private static int userInfoError(String token) {
        // Starts null, so the await can tell no answer yet from either answer; success is recorded
        // as CODE_OK.
        AtomicReference<Integer> code = new AtomicReference<>();
        ApiClient.getUserApi().getUserInfo(token, new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                code.set(Result.CODE_OK);
            }

            @Override
            public void onApiError(Result result) {
                code.set(result.getCode());
            }
        });
        // The callback runs later, so the method waits until one of its two branches has set the
        // code.
        assertTrue(AppHost.await(() -> code.get() != null));
        return code.get();
    }
}
