/*
 * Application subclass that keeps login flag, token, city and city id in static fields backed by
 * PrefereUtils, and sets up third-party libraries at startup. onCreate loads the saved login flag
 * and token first, then runs library setup only in the main process. The static getters fall back
 * to preferences while the cached value is empty, and the save methods write both cache and
 * preferences. Logging out clears credentials, stops push, closes activities and opens the login
 * screen.
 */
package com.dranolix.global;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.dranolix.jpush.JPushUtil;
import com.dranolix.share.ShareInterface;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.util.ActivitysManager;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.LogKw;
import com.dranolix.util.PrefereUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

/**
 * App全局基类
 */
public class BaseApp extends MultiDexApplication {
    public static String sPackageName = "";
    private static String sToken;
    private static String city;
    private static String city_id;

    private static BaseApp sBaseApp;
    private static boolean sLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance is kept; getContext returns it, so it is null until onCreate has
        // run.
        if (sBaseApp == null) {
            sBaseApp = this;
        }

        sPackageName = getAppPackageName();
        // Loaded before the library setup so that isLogin, which initJPush calls, sees the stored
        // state.
        sLogin = PrefereUtils.getInstance().isLogin();
        sToken = PrefereUtils.getInstance().getToken();

        String ProcessName = BaseUtils.getProcessName(this,
                android.os.Process.myPid());
        String packageName = getApplicationInfo().packageName;
        // Android creates an Application in every process of the app; the libraries are set up
        // only in the process whose name equals the package name.
        if (packageName.equals(ProcessName)) {
            LogKw.e(ProcessName);
            initOkHttp();// 初始化OkHttp
            initZXing();// 二维码初始化
            initUmShare();// 初始化分享
            initBugly();
            initJpush();// 初始化极光推送
            initBaiduMap();
        }

    }

    //初始化百度地图
    private void initBaiduMap() {
        // Any exception from the map SDK setup is swallowed, so startup goes on without the map.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {

        }
    }

    /**
     * 初始化极光推送
     */
    private void initJpush() {
        JPushUtil.initJPush(getApplicationContext());
    }

    private void initUmShare() {
        ShareInterface.init(this);
    }

    private void initBugly() {
    }

    //初始化二维码扫描图标
    private void initZXing() {
        ZXingLibrary.initDisplayOpinion(this);
    }

    // 初始化OkHttp
    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The request logging interceptor is added only when AppConfig.DEBUG is true.
        if (AppConfig.DEBUG) {
            builder.addInterceptor(new LoggerInterceptor("okhttp", true));
        }
        OkHttpClient okHttpClient = builder.build();
        // Registers the built client with OkHttpUtils for its requests.
        OkHttpUtils.initClient(okHttpClient);
    }

    public String getAppPackageName() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pi != null) {
                return pi.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package info cannot be found.
        return "";
    }

    // 全局Context
    public static Context getContext() {
        return sBaseApp;
    }

    /**
     * 描述：判断是否login
     */
    public static boolean isLogin() {
        // Needs both the flag and a non-empty token: sLogin true with token "" counts as logged
        // out. Reads sToken directly, with no fallback to preferences.
        return sLogin && !TextUtils.isEmpty(sToken);
    }

    /**
     * 描述：启动登录页面
     */
    private static void startLoginActivity() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The application context is not an activity, so starting an activity from it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 描述：执行loginOut
     */
    public static void loginOut() {
        // Flag and token are cleared in memory and in preferences before the login screen is
        // started at the end.
        sLogin = false;
        PrefereUtils.getInstance().fixLoginStatus(sLogin);
        sToken = "";
        PrefereUtils.getInstance().saveToken(sToken);
        PrefereUtils.getInstance().saveLastPhone("");
        PrefereUtils.getInstance().savePassword("");
        JPushUtil.stopPush(getContext().getApplicationContext());
        ActivitysManager.getInstance().killAllActivity();
        startLoginActivity();
    }


    public static String getCity() {
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        // An empty value from preferences is cached too, so the next call reads preferences again.
        return city = PrefereUtils.getInstance().getCity();
    }

    public static void saveCity(String city) {
        // Saving a city also clears the city id in memory and preferences, so saveCityId must be
        // called after saveCity, not before.
        PrefereUtils.getInstance().saveCity(BaseApp.city = city);
        PrefereUtils.getInstance().saveCityId(city_id = "");
    }

    public static String getCityId() {
        if (!TextUtils.isEmpty(city_id)) {
            return city_id;
        }
        return city_id = PrefereUtils.getInstance().getCityId();
    }

    public static void saveCityId(String city_id) {
        PrefereUtils.getInstance().saveCityId(BaseApp.city_id = city_id);
    }

    public static String getToken() {
        if (!TextUtils.isEmpty(sToken)) {
            return sToken;
        }
        // Same fallback as getCity: an empty cached token causes a read from preferences.
        return sToken = PrefereUtils.getInstance().getToken();
    }

    public static void saveToken(String token) {
        PrefereUtils.getInstance().saveToken(sToken = token);
    }

    /**
     * 退回到首页
     */
    public static void backHome() {
        ActivitysManager.getInstance().backHome();
    }

    /**
     * 描述：保存用户信息
     */
    public static void saveUserInfo(String account, String pwd, String token) {
        PrefereUtils.getInstance().saveLastPhone(account);
        PrefereUtils.getInstance().savePassword(pwd);
        // The token is stored before sLogin becomes true, so isLogin turns true only once both are
        // set.
        saveToken(token);
        sLogin = true;
        PrefereUtils.getInstance().fixLoginStatus(sLogin);
    }
}
