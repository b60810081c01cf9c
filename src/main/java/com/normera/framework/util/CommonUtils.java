package com.normera.framework.util;

import android.os.Build;
import android.os.SystemClock;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Small shared helpers: device id, e-mail check and double-click guard.
 */
public class CommonUtils {
    /** Clicks closer together than this are treated as one. */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime = 0;

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A device id built from build properties, so it needs no permission; the same device gives
     * the same id.
     */
    public static String getUniquePsuedoID() {
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String fingerprint = Build.FINGERPRINT;
        return new UUID(devIdShort.hashCode(), fingerprint.hashCode()).toString();
    }

    /**
     * @return true when the text is a plain e-mail address
     */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * @return true when called again within FAST_CLICK_INTERVAL ms of the last accepted click
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
