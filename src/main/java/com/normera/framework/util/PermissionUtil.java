package com.normera.framework.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Requests one runtime permission and reports the outcome to a callback.
 */
public class PermissionUtil {
    private int mRequestCode;
    private OnRequestPermissionResult mResult;

    public interface OnRequestPermissionResult {
        void onGranted();

        void onRefused();
    }

    /**
     * Calls onGranted at once when the permission is already held; otherwise asks the user and
     * waits for onRequestPermissionsResult.
     */
    public void requestPermission(Activity activity, String permission, int requestCode, OnRequestPermissionResult result) {
        mRequestCode = requestCode;
        mResult = result;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            result.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Forwarded from the activity; a result for another request code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mResult.onGranted();
        } else {
            mResult.onRefused();
        }
    }
}
