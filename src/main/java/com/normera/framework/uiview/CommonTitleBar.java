/*
 * Title bar view that inflates a fixed layout into itself, exposes the title text through
 * setAppTitle, and finishes the hosting activity when the back image is tapped.
 */
package com.normera.framework.uiview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normera.framework.R;
import com.normera.framework.util.CommonUtils;

public class CommonTitleBar extends LinearLayout implements View.OnClickListener{
    private ImageView mBack;
    private TextView mTitle;
    private Context cxt;

    public CommonTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * All three constructors route here, so the bar is built the same way from code or XML;
     * inflating with attachToRoot true adds the layout as this view's child.
     */
    private void initView(Context context){
        this.cxt=context;
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        mBack= (ImageView) view.findViewById(R.id.img_back);
        mTitle= (TextView) view.findViewById(R.id.tv_bar_title);
        mBack.setOnClickListener(this);
    }
    public void setAppTitle(String title){
        mTitle.setText(title);
    }


    @Override
    public void onClick(View view) {
        // Taps for which CommonUtils.isFastDoubleClick() returns true are dropped before the id
        // check.
        if(CommonUtils.isFastDoubleClick()){
            return;
        }
        // Finishing casts getContext() to Activity, so the bar must be created with an Activity
        // context for back to work.
        if (view.getId() == R.id.img_back) {
            ((Activity)getContext()).finish();
        }
    }
}
