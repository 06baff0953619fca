/*
 * Configures the social share SDK with WeChat, Sina Weibo and QQ credentials, then creates its
 * share API instance for the given context. The one-argument init reads the QQ and WeChat keys
 * from string resources and switches SDK debug output off. It then delegates to the two-argument
 * init, which does the actual registration.
 */
package com.dranolix.share;

import android.content.Context;

import com.dranolix.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 友盟初始化
 */
public class ShareInterface {

    /**
     * 初始化默认配置
     */
    public static void init(Context context) {
        ShareKey key = new ShareKey.Builder().qqKey(context.getResources()
                .getString(R.string.qq_app_id))
                .qqSecret(context.getResources().getString(R.string.qq_app_key))
                .wxKey(context.getResources().getString(R.string.wx_app_id))
                .wxSecret(context.getResources().getString(R.string.wx_app_secret))
                .build();
        Config.DEBUG = false;
        init(context, key);
    }

    /**
     * 初始化分享
     */
    public static void init(Context context, ShareKey key) {
        PlatformConfig.setWeixin(key.mWxKey, key.mWxSecret);
        PlatformConfig.setSinaWeibo(key.mSinaKey, key.mSinaSecret, "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone(key.mQQKey, key.mQQSecret);
        UMShareAPI.get(context);
    }
}
