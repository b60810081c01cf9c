/*
 * Shows a message in a centred, untouchable popup over an activity and removes it after
 * SHOW_DURATION. The constructor builds the rounded text view once. show anchors the popup to the
 * decor view, either at once or after one posted retry. showAt starts the dismiss timer on the
 * main-thread handler, and hidden cancels that timer and closes the popup.
 */
package com.normera.framework.uiview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A toast-like message shown in the middle of an activity for about two seconds.
 */
public class ToastPopWindow {
    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final long SHOW_DURATION = 2000;

    private final Activity mActivity;
    private final PopupWindow mPopWindow;
    /**
     * Bound to the main looper so mDismissTask runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            hidden();
        }
    };

    public ToastPopWindow(Activity activity, String message) {
        mActivity = activity;
        // Sizes are in dp, converted to pixels. For example, at density 2.0 the padding is 32 by
        // 20 px and the corner radius is 12 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);

        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC (204 of 255), which is black at about 80% opacity.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);

        TextView textView = new TextView(activity);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padH, padV, padH, padV);
        textView.setBackground(background);

        // The last argument turns off focus, so the popup does not take key input from the
        // activity.
        mPopWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Touches pass through to the activity underneath.
        mPopWindow.setTouchable(false);
    }

    /**
     * Shows the message and hides it after SHOW_DURATION. When the window is not attached yet,
     * showing waits until the decor view has run its pending layout.
     */
    public void show() {
        // A finishing activity's window may already be going away, so nothing is shown.
        if (mActivity.isFinishing()) {
            return;
        }
        final View decorView = mActivity.getWindow().getDecorView();
        // With no window token the popup cannot be attached yet. This happens, for example, before
        // the activity's window is added.
        if (decorView.getWindowToken() != null) {
            showAt(decorView);
        } else {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    // Both conditions are checked again when the posted task runs. If there is
                    // still no token, the message is dropped, not retried.
                    if (!mActivity.isFinishing() && decorView.getWindowToken() != null) {
                        showAt(decorView);
                    }
                }
            });
        }
    }

    private void showAt(View parent) {
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Any pending dismiss is removed before a new one is posted, so repeated shows keep a
        // single timer.
        mHandler.removeCallbacks(mDismissTask);
        mHandler.postDelayed(mDismissTask, SHOW_DURATION);
    }

    /**
     * Hides the message now, if it is showing.
     */
    public void hidden() {
        // The task is removed first so that a pending dismiss cannot fire after an early hide.
        mHandler.removeCallbacks(mDismissTask);
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }
}
