// Stand-in for Umeng Share (com.umeng.socialize), not served here: only what the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Answers of sign-in calls; action is {@link UMShareAPI#ACTION_DELETE} or {@link UMShareAPI#ACTION_GET_PROFILE}. */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
