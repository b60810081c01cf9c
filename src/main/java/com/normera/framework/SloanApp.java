/*
 * Application class that keeps a weak reference to itself for static context access and starts the
 * analytics SDK with the channel read by ChannelUtil. It also resolves and caches the current
 * process name by matching this pid among the running app processes.
 */
package com.normera.framework;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.normera.framework.util.ChannelUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

public class SloanApp extends Application {
    private static WeakReference<Application> appContext;
    private static boolean sFirstActivity = true;
    private static String sProcName;

    @Override
    public void onCreate() {
        // Set before super.onCreate and the SDK setup, so getApp and getCtx return this instance
        // during the rest of startup.
        appContext = new WeakReference<>(this);
        super.onCreate();
        MultiDex.install(this);

        ChannelUtil channelUtil = new ChannelUtil();
        UMConfigure.init(this, getString(R.string.umeng_key), channelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static Application getApp() {
        return appContext.get();
    }

    public static Context getCtx() {
        return appContext.get();
    }

    /**
     * Caches the name from the first successful lookup; returns null when no running process has
     * this pid, and the lookup is repeated on the next call.
     */
    public static String getCurProcessName(Context context) {
        if (!TextUtils.isEmpty(sProcName)) {
            return sProcName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                sProcName = appProcess.processName;
                return sProcName;
            }
        }
        return null;
    }

    /**
     * Formats a string resource with the given arguments using the application context.
     */
    public static String getAppString(int resId, Object... formatArgs) {
        return getApp().getString(resId, formatArgs);
    }
}
