/*
 * Opens a map app on a place. Each method builds a URI in that app's own scheme, with the
 * coordinates, the URI-encoded name and this app's package name as the source, and passes it to
 * open. open starts a VIEW intent when an installed app resolves it and otherwise shows a toast
 * naming the app to install.
 */
package com.dranolix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dranolix.global.BaseApp;

/**
 * 调起外部地图App显示一个位置（坐标为高德/国测局 gcj02）。未安装时提示。
 */
public class MapUtil {

    public static void openBaiduMap(double lat, double lng, String name) {
        // The doubles are concatenated in Java's default form, for example 39.9 and 116.4 give
        // location=39.9,116.4.
        String uri = "baidumap://map/marker?location=" + lat + "," + lng
                + "&title=" + Uri.encode(name) + "&content=" + Uri.encode(name)
                + "&coord_type=gcj02&src=" + BaseApp.getContext().getPackageName();
        open(uri, "百度地图");
    }

    public static void openGaoDeMap(double lat, double lng, String name) {
        String uri = "androidamap://viewMap?sourceApplication=" + BaseApp.getContext().getPackageName()
                + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0";
        open(uri, "高德地图");
    }

    public static void openTencent(double lat, double lng, String name) {
        String uri = "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + Uri.encode(name)
                + "&referer=" + BaseApp.getContext().getPackageName();
        open(uri, "腾讯地图");
    }

    private static void open(String uri, String appName) {
        Context context = BaseApp.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Required because the application context, not an activity, starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolution first avoids ActivityNotFoundException when no installed app handles
        // the scheme.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.show("请先安装" + appName);
        }
    }
}
