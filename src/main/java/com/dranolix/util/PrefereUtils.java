/*
 * Keeps the user session and app settings in one private SharedPreferences file, reached through a
 * lazily created singleton. Each save method puts one key and commits it at once; each getter
 * reads the same key, defaulting to empty string, false, 0, or true for firstOpen. The user object
 * is stored as Gson JSON and parsed back on read. The file and a shared editor are opened when the
 * singleton is built, so BaseApp's context must exist before the first getInstance call.
 */
package com.dranolix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranolix.bean.user.UserInfo;
import com.dranolix.global.BaseApp;
import com.google.gson.Gson;

public class PrefereUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PrefereUtils mPrefereUtils;
    private String SP_NAME = "sheyuanwang";
    /**
     * Opened from the application context during construction; MODE_PRIVATE limits the file to
     * this app.
     */
    private SharedPreferences sp = BaseApp.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    /**
     * One editor shared by every save method; each put is committed right away, so no edits wait
     * for a later commit.
     */
    private SharedPreferences.Editor mEditor = sp.edit();

    private PrefereUtils() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static PrefereUtils getInstance() {
        if (mPrefereUtils == null) {
            synchronized (PrefereUtils.class) {
                if (mPrefereUtils == null) {
                    mPrefereUtils = new PrefereUtils();
                }
            }
        }
        return mPrefereUtils;
    }

    /**
     * Stores the whole UserInfo as JSON under "user"; a null user is written as the JSON text
     * null, which getUser parses back to null.
     */
    public void saveUser(UserInfo user) {
        Gson gson = new Gson();
        String userString = gson.toJson(user);
        mEditor.putString("user", userString).commit();
    }

    /**
     * Returns null when nothing is saved, since the default is empty; otherwise Gson parses the
     * JSON, and malformed text makes it throw.
     */
    public UserInfo getUser() {
        Gson gson = new Gson();
        String userString = sp.getString("user", "");
        if (TextUtils.isEmpty(userString))
            return null;
        else {
            UserInfo user = gson.fromJson(userString, UserInfo.class);
            return user;
        }
    }

    public void saveToken(String token) {
        mEditor.putString("token", token).commit();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void saveLatitude(String latitude) {
        mEditor.putString("latitude", latitude).commit();
    }

    public String getLatitude() {
        return sp.getString("latitude", "");
    }

    public void saveLongitude(String longitude) {
        mEditor.putString("longitude", longitude).commit();
    }

    public String getLongitude() {
        return sp.getString("longitude", "");
    }

    public void savePassword(String password) {
        mEditor.putString("password", password).commit();
    }

    public String getPassword() {
        return sp.getString("password", "");
    }

    public void saveCity(String city) {
        mEditor.putString("city", city).commit();
    }

    public String getCity() {
        return sp.getString("city", "");
    }

    public void saveCityId(String city_id) {
        mEditor.putString("city_id", city_id).commit();
    }

    public String getCityId() {
        return sp.getString("city_id", "");
    }

    /**
     * Read from its own key, separate from the saved token and user.
     */
    public boolean isLogin() {
        return sp.getBoolean("isLogin", false);
    }

    public void fixLoginStatus(boolean isLogin) {
        mEditor.putBoolean("isLogin", isLogin).commit();
    }

    public void saveLastPhone(String phone) {
        mEditor.putString("lastPhone", phone).commit();
    }

    public String getLastPhone() {
        return sp.getString("lastPhone", "");
    }

    public void saveUid(String id) {
        mEditor.putString("uid", id).commit();
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public void saveGuidePagersTag(Boolean showGuidePagers) {
        mEditor.putBoolean("ShowGuidePager", showGuidePagers).commit();
    }

    public boolean getGuidePagersTag() {
        return sp.getBoolean("ShowGuidePager", false);
    }

    /**
     * Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
     * saved.
     */
    public boolean isFirstOpen() {
        return sp.getBoolean("firstOpen", true);
    }

    public void setFirstOpen(boolean isFirstOpen) {
        mEditor.putBoolean("firstOpen", isFirstOpen).commit();
    }

    public void setVersion(String versionName) {
        mEditor.putString("appVersionName", versionName).commit();
    }

    public String getVersion() {
        return sp.getString("appVersionName", "");
    }

    public void saveAvatar(String avatar) {
        mEditor.putString("saveAvatar", avatar).commit();
    }

    public String getAvatar() {
        return sp.getString("saveAvatar", "");
    }

    /**
     * Returns 0 when no shop id has been saved.
     */
    public int getMyShopId() {
        return sp.getInt("my_shop_id", 0);
    }

    public void saveMyShopId(int shopId) {
        mEditor.putInt("my_shop_id", shopId).commit();
    }

    public String getUserBanner() {
        return sp.getString("user_banner", "");
    }

    /**
     * 保存用户背景
     */
    public void saveUserBanner(String userBanner) {
        mEditor.putString("user_banner", userBanner).commit();
    }

    /**
     * 获取用户选择的打印机
     */
    public String getDefaultPrinter() {
        return sp.getString("default_printer", "");
    }

    /**
     * 保存用户选择的打印机
     */
    public void saveDefaultPrinter(String defaultPrinter) {
        mEditor.putString("default_printer", defaultPrinter).commit();
    }

    /**
     * 获取融云 token
     */
    public String getRongImToken(String shop_id){
        return sp.getString(shop_id,"") ;
    }

    public void saveRongImToken(String shop_id,String token){
        mEditor.putString(shop_id,token).commit();
    }
}
