package com.normera.framework.uiview.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of full-width popups built from a layout. A subclass finds its views in createPopWindow and
 * places the popup in show; the dimmed background is restored whenever the popup is dismissed.
 */
public abstract class BasePopWindow {
    protected PopupWindow popWindow;
    protected Activity activity;
    /** The view the popup is shown against. */
    protected View view;

    /**
     * Inflates layoutId into a new popup and hands the content view to createPopWindow.
     *
     * @param dismissListener also told when the popup closes; may be null
     */
    protected void initPopWindow(Activity activity, View view, int layoutId,
                                 final PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.view = view;
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(BasePopWindow.this.activity, 1f);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        createPopWindow(contentView);
    }

    /**
     * Finds and sets up the views of the inflated layout.
     */
    public abstract void createPopWindow(View v);

    public abstract void show();

    public boolean hasShowing() {
        return popWindow != null && popWindow.isShowing();
    }

    /**
     * Sets the activity window's alpha; below 1 dims the screen behind the popup.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
