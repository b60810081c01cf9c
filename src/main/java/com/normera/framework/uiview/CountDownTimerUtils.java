/*
 * Countdown that turns a TextView into a disabled resend button showing seconds left, then
 * restores it and sets GTConfig.isCodeAgain when time runs out. It takes the total time and tick
 * interval in milliseconds and is driven by the CountDownTimer tick and finish callbacks.
 */
package com.normera.framework.uiview;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.normera.framework.R;
import com.normera.framework.SloanApp;
import com.normera.framework.app.GTConfig;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick disables clicks and rebuilds the label; seconds use integer division, so 59500
        // ms left shows "重新获取(59)".
        mTextView.setClickable(false);
        mTextView.setTextColor(SloanApp.getApp().getResources().getColor(
                R.color.color_no_click));
        mTextView.setText("重新获取(" + millisUntilFinished / 1000 + ")");

        //改变前两个字的颜色值
        SpannableString formatGetCode = new SpannableString(mTextView.getText()
                .toString());
        // Colors the first two characters with the same color_no_click as the whole text; the span
        // goes on a fresh copy of the label, which is then set back.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SloanApp.getApp().getResources()
                .getColor(R.color.color_no_click));
        formatGetCode.setSpan(colorSpan, 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(formatGetCode);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        // The flag is static state in GTConfig, so it stays true after this timer is gone.
        GTConfig.isCodeAgain = true;
        mTextView.setTextColor(SloanApp.getApp().getResources().getColor(
                R.color.color_tab_select));
    }
}
