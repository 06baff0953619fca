// Stand-in for FastPermission (com.hzh.fast.permission), not served here: only what the app calls.
package com.hzh.fast.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hzh.fast.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks. {@link #request} shows no system dialog: it answers at once, from the app's
 * present permission state (ContextCompat.checkSelfPermission), onGranted when every permission is
 * held, otherwise onDenied with the ones that are not.
 */
public final class FastPermission {

    private FastPermission() {
    }

    public static boolean isAccept(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(FragmentActivity activity, PermissionCallback callback, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isAccept(activity, permission)) {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }
}
