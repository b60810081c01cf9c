/*
 * Stand-in for the LogUtils API: a small working replacement written from this app's callers.
 */
package com.apkfuns.logutils;

import android.util.Log;

/**
 * Debug logging through android.util.Log, boxed in border lines unless the config turns them off.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object message) {
        String text = String.valueOf(message);
        if (CONFIG.showBorders) {
            text = "╔══════════\n║ " + text.replace("\n", "\n║ ") + "\n╚══════════";
        }
        Log.d(TAG, text);
    }

    /**
     * Output settings shared by every LogUtils call.
     */
    public static final class LogConfig {

        private boolean showBorders = true;

        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }
    }
}
