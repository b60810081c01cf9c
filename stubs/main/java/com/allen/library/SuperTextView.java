/*
 * Stand-in for the SuperTextView API: a small working replacement written from this app's callers.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * Bar with an icon and a text on the left, a centred text, and a text and an icon on the right.
 * Each of them can get its own click listener.
 */
public class SuperTextView extends RelativeLayout {

    private final ImageView leftIconIV;
    private final TextView leftTV;
    private final TextView centerTV;
    private final TextView rightTV;
    private final ImageView rightIconIV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No custom attributes are read from attrs, so texts and icons set in layout XML stay empty,
     * unlike the library, which reads them in its constructor; here only the setters fill the
     * views.
     */
    public SuperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = dp(10);

        leftIconIV = new ImageView(context);
        leftIconIV.setId(View.generateViewId());
        LayoutParams leftIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconParams.addRule(ALIGN_PARENT_LEFT);
        leftIconParams.addRule(CENTER_VERTICAL);
        leftIconParams.leftMargin = margin;
        addView(leftIconIV, leftIconParams);

        leftTV = newTextView(context, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RIGHT_OF, leftIconIV.getId());
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = margin;
        addView(leftTV, leftParams);

        centerTV = newTextView(context, 17);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTV, centerParams);

        rightIconIV = new ImageView(context);
        rightIconIV.setId(View.generateViewId());
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconParams.addRule(ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(CENTER_VERTICAL);
        rightIconParams.rightMargin = margin;
        addView(rightIconIV, rightIconParams);

        rightTV = newTextView(context, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(LEFT_OF, rightIconIV.getId());
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = margin;
        addView(rightTV, rightParams);
    }

    private TextView newTextView(Context context, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTV.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerTV.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTV.setText(string);
        return this;
    }

    public SuperTextView setLeftIcon(@DrawableRes int resId) {
        leftIconIV.setImageResource(resId);
        return this;
    }

    public SuperTextView setRightIcon(@DrawableRes int resId) {
        rightIconIV.setImageResource(resId);
        return this;
    }

    public SuperTextView setLeftTvClickListener(final OnLeftTvClickListener listener) {
        leftTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setCenterTvClickListener(final OnCenterTvClickListener listener) {
        centerTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        rightTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(final OnLeftImageViewClickListener listener) {
        leftIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(leftIconIV);
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        rightIconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(rightIconIV);
            }
        });
        return this;
    }

    public interface OnLeftTvClickListener {
        void onClickListener();
    }

    public interface OnCenterTvClickListener {
        void onClickListener();
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public interface OnLeftImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }
}
