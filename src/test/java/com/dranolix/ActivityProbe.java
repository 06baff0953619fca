package com.dranolix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class ActivityProbe {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void all() throws Exception {
        Server server = AppHost.startServer();
        ActivityInfo[] acts = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.dranolix", PackageManager.GET_ACTIVITIES).activities;
        int bad = 0;
        for (ActivityInfo info : acts) {
            try {
                Class cls = Class.forName(info.name);
                Activity a = (Activity) Robolectric.buildActivity(cls, new Intent()).setup().get();
                AppHost.settle(300);
                System.out.println("OK " + info.name);
            } catch (Throwable t) {
                bad++;
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                System.out.println("FAIL " + info.name + " :: " + t + " :: ROOT " + c + " @ " + (c.getStackTrace().length > 0 ? c.getStackTrace()[0] : ""));
            }
        }
        System.out.println("BAD " + bad + " of " + acts.length);
        server.stop();
    }
}
