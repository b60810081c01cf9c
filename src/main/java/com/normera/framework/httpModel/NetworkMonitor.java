/*
 * Reports whether the active network is connected and available through ConnectivityManager;
 * hasNetWork also shows a popup with the network_msg string when it is not.
 */
package com.normera.framework.httpModel;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normera.framework.R;
import com.normera.framework.uiview.ToastPopWindow;

public class NetworkMonitor {
    /**
     * @Description: 手机网络是否可用
     */
    public static boolean isNetworkReady(Context context) {
        // A missing context counts as online, so callers go on with the request instead of
        // stopping.
        if (context == null) return true;
        // 获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which the branch below reports as offline.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected() && networkInfo.isAvailable();
        } else {
            return false;
        }

    }

    /**
     * @Description: 手机网络是否可用，且当前的时候显示提示弹框
     */
    public static boolean hasNetWork(final Activity activity) {
        // With a null activity, isNetworkReady returns true first, so the getString call below is
        // never reached on null.
        if (isNetworkReady(activity)) {
            return true;
        } else {
            showToastPopWindow(activity, activity.getString(R.string.network_msg));
            return false;
        }
    }

    public static void showToastPopWindow(Activity mActivity, String msg) {


        new ToastPopWindow(mActivity, msg).show();

    }

}
