/*
 * Pull-to-refresh header for PtrFrameLayout that swaps among three inflated panels to show the
 * refresh phase. After a reset only the first panel shows; when refreshing begins the second
 * replaces it, and on completion the third replaces the second. The preparation and position
 * callbacks change nothing. Both constructors inflate the same layout into this view and look up
 * the panels, so the panels exist before the frame first calls back.
 */
package com.normera.framework.model9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normera.framework.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class Model9CustomLoading extends FrameLayout implements PtrUIHandler {
    /**
     * Panels shown after reset, during refresh and after completion respectively.
     */
    private LinearLayout ll_loading1;
    private LinearLayout ll_loading2;
    private LinearLayout ll_loading3;

    public Model9CustomLoading(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.model9_custom_loading, this);
        ll_loading1 = (LinearLayout) view.findViewById(R.id.ll_loading1);
        ll_loading2 = (LinearLayout) view.findViewById(R.id.ll_loading2);
        ll_loading3 = (LinearLayout) view.findViewById(R.id.ll_loading3);
    }

    public Model9CustomLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.model9_custom_loading, this);
        ll_loading1 = (LinearLayout) view.findViewById(R.id.ll_loading1);
        ll_loading2 = (LinearLayout) view.findViewById(R.id.ll_loading2);
        ll_loading3 = (LinearLayout) view.findViewById(R.id.ll_loading3);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        ll_loading1.setVisibility(VISIBLE);
        ll_loading2.setVisibility(GONE);
        ll_loading3.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ll_loading1.setVisibility(GONE);
        ll_loading2.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // ll_loading1 stays hidden from refresh begin, so the third panel alone remains until the
        // next reset.
        ll_loading3.setVisibility(VISIBLE);
        ll_loading2.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
