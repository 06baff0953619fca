package com.dranolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.util.PrefereUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * The host's part for tests and the launcher: the backend replacement on a loopback port, the app
 * pointed at it, Activities started as Android starts them, and the main looper pumped while
 * answers arrive from the background threads of both HTTP clients.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the backend replacement on a free loopback port and points the app, fresh and logged
     * out (see freshApp), at it.
     */
    public static Server startServer() throws Exception {
        freshApp();
        Server server = Server.start(0);
        AppConfig.ENDPOINT = server.url();
        // UploadFileApi keeps the upload address it made from ENDPOINT when it was first loaded
        setStatic(UploadFileApi.class, "UPLOAD_URL", AppConfig.ENDPOINT + "/api/file/upload");
        return server;
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static boolean await(BooleanSupplier condition) {
        return pump(condition, 15000);
    }

    /**
     * Taps the view as a user does: the click, then what it posts to the main looper. (ButterKnife's
     * click listeners take one click and ignore the next until a post has run.)
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a tile of the shop dashboard (ShopManagerActivity) until it starts its screen: the
     * tiles take taps once the dashboard's getMyShop has answered.
     */
    public static void tapTile(Activity manager, int id) {
        while (shadowOf(manager).getNextStartedActivity() != null) {
            // screens asked for before (pickers answered in place) are not this tile's
        }
        if (!await(() -> {
            click(manager.findViewById(id));
            return shadowOf(manager).peekNextStartedActivity() != null;
        })) {
            throw new AssertionError("the tile starts nothing");
        }
    }

    /** Runs the main looper for the given wall-clock time, so that pending answers arrive. */
    public static void settle(long millis) {
        pump(() -> false, millis);
    }

    private static boolean pump(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets the app's clock run on by the given time (count-downs, delayed posts). */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the manifest's launcher Activity as Android does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        Class cls = Class.forName(found.get(0).activityInfo.name);
        return (Activity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the Activity that the given one asked for last, as Android would, or returns null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        Class cls = Class.forName(intent.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Every shown TextView's text under the view, in order, joined by new lines. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Types the text into the activity's text view with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast (the app's toasts are custom TextViews). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the button that asks for an SMS code and waits until the server has sent it and the app
     * has shown its answer; returns the code (from the server's log).
     */
    public static String requestCode(View button, Server server, String phone) {
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        if (!await(() -> server.lastCode(phone) != null && ShadowToast.shownToastCount() > toasts)) {
            throw new AssertionError("no code sent to " + phone);
        }
        return server.lastCode(phone);
    }

    /** The user the server knows by this token, asked through the app's own API. */
    public static UserInfo userOf(String token) {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        ApiClient.getUserApi().getUserInfo(token, new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                user.set(data);
            }
        });
        if (!await(() -> user.get() != null)) {
            throw new AssertionError("no user for token " + token);
        }
        return user.get();
    }

    /** Logs the seed user with this phone in (as a login answer is saved) and returns its token. */
    public static String logIn(Server server, String phone, String password) {
        String token = server.loginToken(phone);
        BaseApp.saveUserInfo(phone, com.dranolix.util.MD5Utils.md5(password), token);
        return token;
    }

    /** The shown TextView under the view whose text is exactly this, or null. */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown text under the view: its nearest clickable parent, or the list row holding it;
     * fails when it is not there.
     */
    public static void tap(View root, String text) {
        View target = find(root, text);
        if (target == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + (root == null ? "" : texts(root)));
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = (View) target.getParent();
        }
        click(target);
    }

    /** The content of the latest popup window while it shows, else null. */
    public static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** The next Activity some screen asked for (in the order asked), without starting it; null when none. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The content of the latest dialog while it shows, else null. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /**
     * Hands the result that the finished callee set back to the caller that started it for a
     * result, as Android does when the callee closes.
     */
    public static void deliverResult(Activity caller, Activity callee) {
        Intent request = callee.getIntent();
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Robolectric makes a new Application for every test but keeps the app's statics from the test
     * before: points BaseApp and PrefereUtils at this test's Application, logged out, drops the
     * EventBus that the earlier tests' Activities are registered with, and lets clicks through.
     */
    private static void freshApp() throws ReflectiveOperationException {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(BaseApp.class, "sBaseApp", RuntimeEnvironment.getApplication());
        setStatic(BaseApp.class, "sLogin", false);
        setStatic(BaseApp.class, "sToken", null);
        setStatic(PrefereUtils.class, "mPrefereUtils", null);
        // ButterKnife drops clicks until a post on the last clicked view runs; one left by an
        // earlier test never runs
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
