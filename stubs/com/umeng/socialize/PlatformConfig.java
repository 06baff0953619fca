// Stand-in for Umeng Share (com.umeng.socialize), not served here: only what the app calls.
package com.umeng.socialize;

/** App keys of the share platforms. Kept, but the stand-in reaches no platform. */
public final class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sSinaKey;
    private static String sSinaSecret;
    private static String sSinaRedirectUrl;
    private static String sQQZoneId;
    private static String sQQZoneKey;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sSinaKey = appKey;
        sSinaSecret = appSecret;
        sSinaRedirectUrl = redirectUrl;
    }

    public static void setQQZone(String appId, String appKey) {
        sQQZoneId = appId;
        sQQZoneKey = appKey;
    }
}
