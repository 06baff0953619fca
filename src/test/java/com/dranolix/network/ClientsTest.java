/*
 * Runs both of the app's HTTP client stacks against a fresh server per test, with the user logged
 * in by a token the server issued in setUp. Each test makes one call that succeeds and one the
 * server refuses for business reasons, which must keep the login. A third call uses an expired
 * token and must log out and start LoginActivity. Answers land in AtomicReferences that await
 * polls, since callbacks arrive asynchronously; assertLoggedOut holds the logout checks both tests
 * share.
 */
package com.dranolix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dranolix.AppHost;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.ConfigBean;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.mine.BindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * Both HTTP clients against the backend replacement: data on success, the server's message on a
 * business error, and logout (token cleared, LoginActivity started) when the token has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    private static final String PHONE = "13800000000";

    private Server server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The token comes straight from the server and is saved as the logged-in user's, so calls
        // can be made without going through the login screen.
        token = server.loginToken(PHONE);
        BaseApp.saveUserInfo(PHONE, "", token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Retrofit 1 + ApiCallback, with the default error handling for both failures. */
    @Test
    public void apiClientCall() {
        // Holds the answer so the anonymous callback can set it and the await lambda can read it.
        AtomicReference<UserInfo> user = new AtomicReference<>();
        ApiClient.getUserApi().getUserInfo(token, new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                user.set(data);
            }
        });
        assertTrue(AppHost.await(() -> user.get() != null));
        assertEquals(PHONE, user.get().getUser_login());

        // This call makes the server answer a business error; the default handling shows the
        // server's message as a toast and keeps the user logged in.
        ApiClient.getCartApi().addShopCart(token, 0, new String[0], new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
            }
        });
        assertTrue(AppHost.await(() -> "商品已下架".equals(AppHost.lastToast())));
        assertTrue(BaseApp.isLogin());

        // The token "expired" is refused: the client logs out and onApiSuccess is not called, so
        // user keeps the earlier answer and stays non-null.
        ApiClient.getUserApi().getUserInfo("expired", new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                user.set(null);
            }
        });
        assertTrue(AppHost.await(() -> "登录已失效，请重新登录".equals(AppHost.lastToast())));
        assertLoggedOut();
        assertNotNull(user.get());
    }

    /** Retrofit 2 + Rx + BaseObjObserver, on an Activity as the app subscribes them. */
    @Test
    public void retrofitClientCall() {
        // BaseObjObserver takes an Activity, so a real one is built first to host the calls.
        Activity activity = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", "bind")).setup().get();
        AtomicReference<Object> answer = new AtomicReference<>();

        RetrofitClient.getInstance().createApi().getConfig().compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<ConfigBean>(activity) {
                    @Override
                    protected void onHandleSuccess(ConfigBean bean) {
                        answer.set(bean);
                    }
                });
        assertTrue(AppHost.await(() -> answer.get() != null));
        assertEquals(1, ((ConfigBean) answer.get()).getIs_open_comment());

        answer.set(null);
        // A wrong code makes the server answer 400 with its message, which goes to onHandleError
        // while the login is kept.
        RetrofitClient.getInstance().createApi().bindPhone(token, PHONE, "000000").compose(RxUtils.io_main())
                .subscribe(observer(activity, answer));
        assertTrue(AppHost.await(() -> answer.get() != null));
        assertEquals("400 验证码错误或已过期", answer.get());
        assertTrue(BaseApp.isLogin());

        answer.set(null);
        // With the expired token the answer is 401, and the observer also logs out.
        RetrofitClient.getInstance().createApi().bindPhone("expired", PHONE, "000000").compose(RxUtils.io_main())
                .subscribe(observer(activity, answer));
        assertTrue(AppHost.await(() -> answer.get() != null));
        assertEquals("401 登录已失效，请重新登录", answer.get());
        assertLoggedOut();
    }

    /** An observer that records "code message" of the error it is handed. */
    private static BaseObjObserver<CommonBean> observer(Activity activity, AtomicReference<Object> error) {
        // Success writes a marker instead of leaving null, so await still ends if a call succeeds
        // and the equals check then fails on it.
        return new BaseObjObserver<CommonBean>(activity) {
            @Override
            protected void onHandleSuccess(CommonBean bean) {
                error.set("success");
            }

            @Override
            protected void onHandleError(int code, String msg) {
                error.set(code + " " + msg);
            }
        };
    }

    private static void assertLoggedOut() {
        assertFalse(BaseApp.isLogin());
        // After logout the token is an empty string and the next started activity must be
        // LoginActivity.
        assertEquals("", BaseApp.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
