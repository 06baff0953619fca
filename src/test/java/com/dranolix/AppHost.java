package com.dranolix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.mine.ShopManagerActivity;
import com.dranolix.ui.fragment.mine.MineFragment;
import com.dranolix.util.PrefereUtils;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import in.srain.cube.views.ptr.PtrFrameLayout;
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

    /**
     * Stops the server and pulls the list down to refresh; true once the refresh has ended. The
     * header moves without animation and keeps no least loading time, as the test's clock stands
     * still.
     */
    public static boolean pullEndsWithServerAway(Server server, PtrFrameLayout pull) {
        server.stop();
        pull.setDurationToCloseHeader(0);
        pull.setLoadingMinTime(0);
        pull.autoRefresh(true, 0);
        return await(() -> !pull.isRefreshing());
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

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resource that the drawable of the activity's ImageView with this id was made from. */
    public static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first view of this class under the view (the view itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The child of the list (its shown row) that holds this text; fails when none does. */
    public static View row(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /** Taps a row or one of its buttons: the order and message lists take one such tap in 500 ms. */
    public static void tapRow(View list, String text) {
        settle(600);
        tap(list, text);
    }

    /** Scrolls the order list to the order with this number and waits until its row shows. */
    public static void showOrder(ListView list, String orderSn) {
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof Order && orderSn.equals(((Order) row).getOrder_sn())) {
                list.setSelection(i);
                if (!await(() -> texts(list).contains(orderSn))) {
                    throw new AssertionError("order " + orderSn + " not shown");
                }
                return;
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    /** The refund detail (OrderRefundDetailActivity) has its order too: it asks for the order, the refund and its log apart. */
    public static boolean refundLoaded(Activity detail) {
        return !text(detail, R.id.order_num).isEmpty();
    }

    /** Waits for a sheet (or dialog) showing the item, taps it and runs what the tap posts (a sheet closes so). */
    public static void sheet(String item) {
        if (!await(() -> find(dialog(), item) != null)) {
            throw new AssertionError("no sheet item " + item);
        }
        Ui.click(find(dialog(), item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picture sheet's "选择图片" item (below the sheet's title of the same text). */
    public static void pickPictureItem() {
        if (!await(() -> find(dialog(), "拍照") != null)) {
            throw new AssertionError("no picture sheet");
        }
        Ui.click(Ui.findLast(dialog(), "选择图片"));
    }

    /** Taps the time field and confirms its picker, moved on by whole years. */
    public static void pickTime(Activity screen, int field, int years) {
        click(screen.findViewById(field));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + years);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Answers the gallery that the activity asked for last with the file (screens asked for
     * before are passed over).
     */
    public static void answerPick(Activity activity, File file) {
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(activity).getNextStartedActivityForResult();
        } while (pick != null && !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));
        if (pick == null) {
            throw new AssertionError("no picker");
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A small PNG picture, a new file in the folder. */
    public static File photo(TemporaryFolder folder) throws IOException {
        File f = File.createTempFile("photo", ".png", folder.getRoot());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * A video file in the folder whose size, length and a frame the media retriever reports; the
     * SD card, where a frame is saved as its thumbnail, is mounted.
     */
    public static File video(TemporaryFolder folder) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), "video-bytes".getBytes());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 500_000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return video;
    }

    /** The device's last known place, which the app's locating reports. */
    public static void locateAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps HomeActivity's Mine tab (the fourth) and returns the view of its MineFragment. */
    public static View mineTab(HomeActivity home) {
        click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).view);
        return Ui.fragmentView(home, MineFragment.class);
    }

    /**
     * Logs the seed user in, starts HomeActivity and taps its Mine tab; returns once Mine has the
     * user (AppConfig.USER).
     */
    public static HomeActivity openMine(Server server, String phone, String password) {
        logIn(server, phone, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mineTab(home);
        if (!await(() -> AppConfig.USER != null)) {
            throw new AssertionError("Mine has no user");
        }
        return home;
    }

    /** Mine's 我的店铺 (ll_store_manager) for this user: the dashboard of an open shop, else the shop application. */
    public static Activity storeEntry(Server server, String phone, String password) throws ClassNotFoundException {
        HomeActivity home = openMine(server, phone, password);
        click(Ui.fragmentView(home, MineFragment.class).findViewById(R.id.ll_store_manager));
        return next(home);
    }

    /**
     * Logs the shop's owner in and starts its dashboard (ShopManagerActivity) as Mine's
     * ll_store_manager starts it (shop_id and balance extras).
     */
    public static Activity shopManager(Server server, String phone, String password) {
        logIn(server, phone, password);
        UserInfo me = userOf(BaseApp.getToken());
        return Robolectric.buildActivity(ShopManagerActivity.class, new Intent()
                .putExtra("shop_id", me.getShop_id()).putExtra("balance", me.getBalance())).setup().get();
    }

    /** Starts the screen the activity asks for once an answer arrives (pickers it asked for before are passed over). */
    public static Activity opened(Activity from) throws ClassNotFoundException {
        Intent intent = nextScreen(from);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Like opened, keeping the controller to leave the screen and come back to it. */
    public static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
        Intent intent = nextScreen(from);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static Intent nextScreen(Activity from) {
        Intent[] found = new Intent[1];
        if (!await(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        })) {
            throw new AssertionError("no screen started");
        }
        return found[0];
    }

    /** Runs one call through the app's client: "" when it succeeds, else the server's message. */
    public static String answer(Consumer<ApiCallback<Void>> call) {
        return answer(Void.class, call);
    }

    /** Like answer, for a call that answers with data of this type. */
    public static <T> String answer(Class<T> type, Consumer<ApiCallback<T>> call) {
        AtomicReference<String> answer = new AtomicReference<>();
        call.accept(new ApiCallback<T>() {
            @Override
            public void onApiSuccess(T data) {
                answer.set("");
            }

            @Override
            public void onApiError(Result result) {
                answer.set(result.getMessage());
            }
        });
        if (!await(() -> answer.get() != null)) {
            throw new AssertionError("no answer");
        }
        return answer.get();
    }

    /** The newest message of this type of the user with this token (MessageApi, as the message list asks). */
    public static MessageDetail newestMessage(String token, String type) {
        AtomicReference<MessageDetail> found = new AtomicReference<>();
        ApiClient.getMessageApi().getMessageByType(ApiClient.toMap(new String[][]{
                {"token", token}, {"type", type}, {"page", "1"}}), new ApiCallback<Page<MessageDetail>>() {
            @Override
            public void onApiSuccess(Page<MessageDetail> data) {
                found.set(data.getData().get(0));
            }
        });
        if (!await(() -> found.get() != null)) {
            throw new AssertionError("no " + type + " message");
        }
        return found.get();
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
