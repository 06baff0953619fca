/*
 * Shares a web link through Umeng's ShareAction to a WeChat chat or to Moments. The four public
 * entry points differ only in the platform and in whether a separate title is given. All of them
 * go through shareWeb, which builds the UMWeb card and starts the share with the caller's
 * listener.
 */
package com.dranolix.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：把一个网页链接分享到微信好友或朋友圈。没有标题时用内容作标题。
 */
public class ShareUtil {

    private static final ShareUtil sInstance = new ShareUtil();

    private ShareUtil() {
    }

    public static ShareUtil get() {
        return sInstance;
    }

    public void shareWx(Activity activity, String content, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, content, content, url, listener);
    }

    public void shareWxCircle(Activity activity, String content, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, content, content, url, listener);
    }

    public void shareWxTitle(Activity activity, String title, String content, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, title, content, url, listener);
    }

    public void shareWxCircleTitle(Activity activity, String title, String content, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, listener);
    }

    /**
     * url becomes the link the card opens, while title and content become its heading and
     * description text.
     */
    private void shareWeb(Activity activity, SHARE_MEDIA platform, String title, String content, String url,
                          UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // Platform, card and callback are set before share() starts the share, and listener
        // receives the result of this one share.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
