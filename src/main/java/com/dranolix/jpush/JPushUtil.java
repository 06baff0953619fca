/*
 * Wraps JPush setup and alias handling. initJPush sets debug mode from AppConfig and resumes push
 * for a logged-in user; startPush resumes push and registers an alias cleaned from a login key;
 * stopPush deletes the alias and stops push if it is running. The three sequence constants tag
 * alias operations so the receiver can tell their results apart.
 */
package com.dranolix.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送工具类
 */
public class JPushUtil {
    public static final String TAG = "JPushUtil";
    public static final int SET_ALIAS_SEQUENCE = 1;
    public static final int CLEAN_ALIAS_SEQUENCE = 2;
    public static final int GET_ALIAS_SEQUENCE = 3;

    public static void initJPush(Context context) {
        if (AppConfig.DEBUG) {
            JPushInterface.setDebugMode(true);
        } else {
            JPushInterface.setDebugMode(false);
        }
        JPushInterface.init(context);

        // 恢复推送功能
        if (BaseApp.isLogin()) {
            JPushInterface.resumePush(context);
        }
    }

    public static void startPush(Context context, String loginKey) {
        JPushInterface.resumePush(context);
        try {
            // Exceptions from setAlias are caught and printed, so push stays resumed even if the
            // alias call fails.
            JPushInterface.setAlias(context, JPushUtil.SET_ALIAS_SEQUENCE, getJPushAliasAndTag(loginKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getAlias(Context context) {
        JPushInterface.getAlias(context.getApplicationContext(), JPushUtil.GET_ALIAS_SEQUENCE);
    }

    public static void stopPush(Context context) {
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.deleteAlias(context, JPushUtil.CLEAN_ALIAS_SEQUENCE);
            JPushInterface.stopPush(context);
        }
    }

    private static String getJPushAliasAndTag(String previousAliasOrTag) {
        String aliasOrTag = previousAliasOrTag;
        // Only keys that fail the pattern lose the listed symbols; for example "a-b.c" fails on
        // "-" and becomes "a-bc". An empty key fails the match and stays empty.
        if (!isValidTagAndAlias(aliasOrTag)) {
            aliasOrTag = aliasOrTag.replace("@", "").replace("#", "").replace("$", "").replace("&", "").replace("*", "")
                    .replace("+", "").replace("=", "").replace(".", "").replace("￥", "").replace("¥", "");

        }
        // Keeps the last 40 characters: a 45-character key loses its first 5.
        if (aliasOrTag.length() > 40) {
            return aliasOrTag.substring(aliasOrTag.length() - 40, aliasOrTag.length());
        }
        return aliasOrTag;
    }

    private static boolean isValidTagAndAlias(String s) {
        // Allows CJK ideographs, digits, ASCII letters, underscore and the symbols !@#$&*+=.￥¥,
        // with at least one character.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.￥¥]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
