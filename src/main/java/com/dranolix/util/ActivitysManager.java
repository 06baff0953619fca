/*
 * Keeps one process-wide, ordered list of live activities and finishes them on request. Activities
 * register once and unregister when they go. killActivity, killAllActivity and backHome loop over
 * a copy so they can remove entries during the loop. backHome keeps any HomeActivity that is not
 * finishing and finishes the rest. When none survives, it starts a new HomeActivity from the
 * application context.
 */
package com.dranolix.util;

import android.app.Activity;
import android.content.Intent;

import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理：BaseActivity 在 onCreate/onDestroy 时登记/注销自己。
 */
public class ActivitysManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ActivitysManager sInstance = new ActivitysManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivitysManager() {
    }

    public static ActivitysManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Activity does not override equals, so contains compares identity and each activity is
        // listed at most once.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity of exactly this class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    /**
     * 退回到首页: finishes everything above the home screen, and opens it if it is not open.
     */
    public void backHome() {
        boolean hasHome = false;
        for (Activity activity : new ArrayList<>(mActivities)) {
            // A HomeActivity that is already finishing counts as gone, so it falls to the else
            // branch and a fresh Home is started below.
            if (activity instanceof HomeActivity && !activity.isFinishing()) {
                hasHome = true;
            } else {
                activity.finish();
                mActivities.remove(activity);
            }
        }
        if (!hasHome) {
            Intent intent = new Intent(BaseApp.getContext(), HomeActivity.class);
            // Needed because the start comes from the application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(intent);
        }
    }
}
