/*
 * Robolectric tests that drive the account screens against a server that AppHost starts before
 * each test. Each test clicks real views and reads the verification codes the server sent through
 * server.lastCode. It waits on asynchronous replies with AppHost.await, then checks the toast, the
 * login state, the next started activity and the user that AppHost.userOf finds for the current
 * token.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dranolix.bean.LoginResponse;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.FindPassWordActivity;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.VertifyCodeActivity;
import com.dranolix.ui.activity.mine.BindPhoneActivity;
import com.dranolix.util.MD5Utils;
import com.dranolix.util.PrefereUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/** Account jobs besides password login and register: WeChat login, bind/change phone, find password, SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Seed user's phone; logInSeedUser logs in with it and password 123456, and the change-phone
     * and find-password tests expect codes sent to it.
     */
    private static final String PHONE = "13800000000";

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // These are static, so clearing the WeChat profile and AppConfig.USER keeps one test's
        // login from carrying into the next.
        UMShareAPI.setSignInProfile(null);
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 1, and job 6's bind branch where it leads: a new WeChat user binds a phone at once. */
    @Test
    public void weChatLoginThenBindNow() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cb_agreement).performClick();

        // no WeChat account to sign in with: the error path
        login.findViewById(R.id.wx_login).performClick();
        // With no sign-in profile set, the WeChat sign-in fails, so the app shows the failure
        // toast and stays logged out.
        assertTrue(AppHost.await(() -> "登录失败".equals(AppHost.lastToast())));
        assertFalse(BaseApp.isLogin());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("unionid", "wx-union-1");
        profile.put("screen_name", "微信用户");
        profile.put("profile_image_url", "");
        // The next WeChat sign-in returns this profile, and the test's own comment treats it as an
        // account the server does not yet know.
        UMShareAPI.setSignInProfile(profile);
        login.findViewById(R.id.wx_login).performClick();
        assertTrue(AppHost.await(BaseApp::isLogin));
        // the new WeChat user has no phone (is_binding 0): the app asks to bind one
        assertTrue(AppHost.await(() -> AppHost.find(AppHost.dialog(), "为了您的账号安全，请先绑定手机号") != null));
        // Choosing to bind now shows the login toast, finishes LoginActivity and opens
        // BindPhoneActivity as the next activity.
        Ui.click(AppHost.find(AppHost.dialog(), "立即绑定"));
        assertEquals("登录成功", AppHost.lastToast());
        assertTrue(login.isFinishing());
        Activity bind = AppHost.next(login);
        assertTrue(bind instanceof BindPhoneActivity);
        // The new account has an empty mobile until a phone is bound.
        assertEquals("", AppHost.userOf(BaseApp.getToken()).getMobile());

        String phone = "13600000001";
        AppHost.type(bind, R.id.et_phone, phone);
        // The server and phone are handed to requestCode, and server.lastCode(phone) on the next
        // line reads the code that was sent.
        AppHost.requestCode(bind.findViewById(R.id.verify_code_image), server, phone);
        AppHost.type(bind, R.id.et_code, server.lastCode(phone));
        bind.findViewById(R.id.bt_bind).performClick();
        assertTrue(AppHost.await(bind::isFinishing));
        assertEquals("绑定成功", AppHost.lastToast());
        // After binding, the screen starts Home rather than returning to login.
        assertEquals(HomeActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, AppHost.userOf(BaseApp.getToken()).getMobile());
    }

    /** Job 6 for a user with a phone (PersonalInformation's entry): both codes, then the new phone. */
    @Test
    public void changePhone() {
        logInSeedUser();
        // An empty type extra opens the change mode, where the current phone is shown and cannot
        // be edited.
        Activity edit = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", "")).setup().get();
        TextView old = edit.findViewById(R.id.et_phone);
        assertEquals(PHONE, old.getText().toString());
        assertFalse(old.isEnabled());

        String phone = "13600000002";
        // The first code goes to the old phone and the second to the new one; both must be filled
        // before bt_bind.
        AppHost.requestCode(edit.findViewById(R.id.verify_code_image), server, PHONE);
        AppHost.type(edit, R.id.et_code, server.lastCode(PHONE));
        AppHost.type(edit, R.id.et_new_phone, phone);
        AppHost.requestCode(edit.findViewById(R.id.verify_new_code_image), server, phone);
        AppHost.type(edit, R.id.et_new_code, server.lastCode(phone));
        edit.findViewById(R.id.bt_bind).performClick();
        assertTrue(AppHost.await(edit::isFinishing));
        assertEquals("更改成功", AppHost.lastToast());
        assertEquals(phone, AppHost.userOf(BaseApp.getToken()).getMobile());
        // The change is applied both to the server's user and to the user held in AppConfig.USER.
        assertEquals(phone, AppConfig.USER.getUser_login());
    }

    /** Job 5: the code goes to the user's phone; afterwards only the new password logs in. */
    @Test
    public void findPasswordSetsNewPassword() {
        logInSeedUser();
        ActivityController<FindPassWordActivity> controller = Robolectric.buildActivity(FindPassWordActivity.class).setup();
        Activity find = controller.get();
        // The screen shows the logged-in user's phone, so the code request below targets PHONE.
        assertEquals(PHONE, ((TextView) find.findViewById(R.id.user_mobile_text)).getText().toString());

        AppHost.requestCode(find.findViewById(R.id.verify_code_image), server, PHONE);
        AppHost.type(find, R.id.user_password_text, "new654321");
        AppHost.type(find, R.id.verify_code_text, server.lastCode(PHONE));
        find.findViewById(R.id.next_step_btn).performClick();
        assertTrue(AppHost.await(find::isFinishing));
        assertEquals("密码设置成功！", AppHost.lastToast());
        // Preferences keep the new password as its MD5, the same form that login sends.
        assertEquals(MD5Utils.md5("new654321"), PrefereUtils.getInstance().getPassword());
        controller.pause().stop().destroy(); // ends its resend count-down

        // loginError gives null on success: the old password is now refused with the server's
        // message, while the new one logs in.
        assertEquals("账号或密码错误", loginError(PHONE, "123456"));
        assertNull(loginError(PHONE, "new654321"));
    }

    /** Job 3 (VertifyCodeActivity): a wrong code is refused, the sent one logs in and opens Home. */
    @Test
    public void smsCodeLogin() {
        String phone = "13900000000";
        ActivityController<VertifyCodeActivity> controller = Robolectric.buildActivity(VertifyCodeActivity.class).setup();
        Activity sms = controller.get();
        AppHost.type(sms, R.id.user_mobile_text, phone);
        AppHost.requestCode(sms.findViewById(R.id.verify_code_image), server, phone);

        // Appending a digit makes a code that cannot match, so the refusal path is checked first.
        AppHost.type(sms, R.id.verify_code_text, server.lastCode(phone) + "0");
        sms.findViewById(R.id.code_verify_btn).performClick();
        assertTrue(AppHost.await(() -> "验证码错误或已过期".equals(AppHost.lastToast())));
        assertFalse(BaseApp.isLogin());

        AppHost.type(sms, R.id.verify_code_text, server.lastCode(phone));
        sms.findViewById(R.id.code_verify_btn).performClick();
        assertTrue(AppHost.await(BaseApp::isLogin));
        assertEquals(phone, AppHost.userOf(BaseApp.getToken()).getMobile());
        assertTrue(sms.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy(); // ends its resend count-down
    }

    /** Logged in as the seed user, with AppConfig.USER loaded as the Mine/Personal screens load it. */
    private void logInSeedUser() {
        // AppHost.logIn returns the token, and userOf turns it into the user stored in
        // AppConfig.USER.
        AppConfig.USER = AppHost.userOf(AppHost.logIn(server, PHONE, "123456"));
    }

    /** Logs in through UserUtils as LoginActivity does: null on success, else the error message. */
    private static String loginError(String phone, String password) {
        AtomicReference<String> answer = new AtomicReference<>();
        // The password is MD5-hashed before sending, matching what PrefereUtils stores.
        UserUtils.getLoginInfo(phone, MD5Utils.md5(password), new UserUtils.getLoginListener() {
            @Override
            public void load(boolean success, LoginResponse loginResp, String message) {
                // An empty string marks success so that answer becomes non-null either way and
                // await can stop; a success with a null token counts as failure and yields the
                // message.
                answer.set(success && loginResp.getLoginInfo().getToken() != null ? "" : message);
            }
        });
        assertTrue(AppHost.await(() -> answer.get() != null));
        // Turns the empty success marker back into null.
        return answer.get().isEmpty() ? null : answer.get();
    }
}
