/*
 * Holds app-wide settings as static fields: the server address, HTTP timeouts and response cache
 * settings, goods type codes, map coordinates, the current user and config, plus a helper that
 * turns relative image paths into full URLs.
 */
package com.dranolix.global;

import android.text.TextUtils;

import com.dranolix.bean.ConfigBean;
import com.dranolix.bean.user.UserInfo;

/**
 * 全局应用常量定义类
 */
public final class AppConfig {
    public static final boolean DEBUG = false;

    /**
     * Not final, so it can be reassigned at runtime; getImageUrl reads it on each call.
     */
    public static String ENDPOINT = "http://server.example";// 请求服务器地址
    public static final long HTTP_CONNECT_TIMEOUT = 30000L;// 网络连接超时
    public static final long HTTP_READ_TIMEOUT = 30000L;// 网络读取超时


    public static ConfigBean configBean;

    public static final int MEMBER = 1;//会员
    public static final int YUSHOU = 2; //预售
    public static final int GOOD = 3;//团购
    public static final int SUPER = 4;//超值
    public static final int NEW = 5;//新品
    public static final int XSYH = 6;//限时优惠
    public static final int RECOMMEND = 7;//精选

    /**
     * 网络请求缓存
     */
    public static final long RESPONSE_CACHE_SIZE = 10 * 1024 * 1024;//（10M）网络请求的缓存的大小
    public static final String RESPONSE_CACHE = "rcache";

    /**
     * 百度地图定位经纬度
     */
    public static double LNG;
    public static double LAT;

    /**
     * Null or empty input gives ""; a path like "/img/a.png" becomes ENDPOINT plus that path, and
     * anything starting with "http" (https too) comes back as is.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("http") ? url : ENDPOINT + url;
    }

    public static UserInfo USER;

    public static int OPEN;
    public static int SEARCH_TYPE = 1 ;
}
