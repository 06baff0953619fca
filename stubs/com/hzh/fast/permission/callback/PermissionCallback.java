// Stand-in for FastPermission (com.hzh.fast.permission), not served here: only what the app calls.
package com.hzh.fast.permission.callback;

import java.util.List;

public interface PermissionCallback {

    /** Every requested permission is granted. */
    void onGranted();

    /** @param permissions the requested permissions that are not granted */
    void onDenied(List<String> permissions);
}
