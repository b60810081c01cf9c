package com.normera.framework;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class LoadingDialog extends AlertDialog {

    LinearInterpolator interpolator = new LinearInterpolator();
    private boolean canceledOnTouchOutside;

    @Override
    public void dismiss() {
        // cancel() ends here too. animatorSet is null until onCreate runs, so closing an unshown
        // dialog skips this.
        super.dismiss();
        if (animatorSet != null) {
            animatorSet.cancel();
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown again after a close: onCreate does not rerun, so the turning starts here.
        if (animatorSet != null && !handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    protected LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view);
        initView();
    }

    private TextView tvInfo;

    private void initView() {
        tvInfo = findViewById(R.id.tv_info);
        // The protected constructor leaves this flag false.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        ImageView imgOut = findViewById(R.id.loading_img_out);
        // The two segments play back to back: 0→180° in 300 ms, then 180→360° in 700 ms, one
        // linear 1000 ms turn.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgOut, "rotation", 0f,
                180f);
        animator.setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imgOut, "rotation",
                180f, 360f);
        animator2.setDuration(700);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);
        animatorSet.playSequentially(animator, animator2);
        animatorSet.start();
        // The first restart is delayed 1000 ms to match the set's total length.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    // Restarts the rotation animation every second.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (animatorSet != null)
                animatorSet.start();
            // Reposts itself, so the loop runs until dismiss removes message 1.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    private AnimatorSet animatorSet;


    private static LoadingDialog sInstance;

    /**
     * Builds and shows a loading dialog for context with message as its info text. The newest one
     * is kept for instance().
     */
    public static LoadingDialog show(Context context, CharSequence title, CharSequence message) {
        sInstance = new LoadingDialog(context, R.style.LoadingDialog, false);
        sInstance.setTitle(title);
        sInstance.show();
        sInstance.setInfo(message.toString());
        return sInstance;
    }

    public static LoadingDialog instance() {
        return sInstance;
    }

    public void setInfo(String s) {
        // tvInfo is assigned in onCreate, so this must only be called after the dialog has been
        // created.
        tvInfo.setText(s);
    }
}
