// Stand-in for Umeng Share (com.umeng.socialize), not served here: only what the app calls.
// No WeChat app or Umeng server here: sign-in answers from a profile set by a test or launcher.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in through a platform. {@link #getPlatformInfo} answers (on the main thread, after onStart)
 * onComplete with a copy of the profile given to {@link #setSignInProfile}, or onError when none
 * is set. {@link #deleteOauth} only forgets the local authorization, so it always completes.
 */
public final class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static Map<String, String> sSignInProfile;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * The profile the signed-in platform account would give (keys such as "openid", "unionid",
     * "screen_name", "profile_image_url"), or null for none. Only a test or launcher sets it.
     */
    public static void setSignInProfile(Map<String, String> profile) {
        sSignInProfile = profile == null ? null : new HashMap<>(profile);
    }

    /** Platform screens would answer here; the stand-in starts none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> profile = sSignInProfile;
        mMainHandler.post(() -> {
            if (profile != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
            } else {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " sign-in is not available"));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mMainHandler.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>()));
    }
}
