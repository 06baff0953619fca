// Stand-in for Umeng Share (com.umeng.socialize), not served here: only what the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat (chat / sign-in). */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
