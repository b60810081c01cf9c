/*
 * Two-tab header with a back button, where tapping the login or register tab highlights it and
 * reports the tab's view id to a listener. initView inflates the layout into this view, wires all
 * three children to onClick and starts with login selected. checkedButton is the only place that
 * changes the highlight, and onClick calls it before notifying the listener. The back button
 * finishes the hosting Activity.
 */
package com.normera.framework.uiview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normera.framework.R;
import com.normera.framework.util.CommonUtils;

public class TwoTitleChangeView extends LinearLayout implements View.OnClickListener {

    private TintTextView mLogin;
    private TintTextView mRegister;
    private ImageView mBack;
    private Context cxt;
    private BtnClickListener mListener;
    /**
     * Holds the view id of the selected tab; only tv_login and tv_register have any visual effect.
     */
    private int mCheckedButton;

    public TwoTitleChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TwoTitleChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwoTitleChangeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor runs this. Because the layout is attached to this view, the returned view
     * is this layout, and the children are found inside it.
     */
    public void initView(Context context){
        cxt = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view =  mInflater.inflate(R.layout.two_title_bar, this, true);

        mLogin = view.findViewById(R.id.tv_login);
        mRegister = view.findViewById(R.id.tv_register);
        mBack = view.findViewById(R.id.img_back);

        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mListener = null;

        mCheckedButton = R.id.tv_login;
        checkedButton(mCheckedButton);
    }

    /**
     * Selected state and fake bold are always set together, so exactly one tab looks active; any
     * other id is stored but leaves both tabs unchanged.
     */
    public void checkedButton(int id){

        mCheckedButton = id;

        if(mCheckedButton == R.id.tv_login) {
            mLogin.setSelected(true);
            mRegister.setSelected(false);
            mLogin.getPaint().setFakeBoldText(true);
            mRegister.getPaint().setFakeBoldText(false);
            return;
        }

        if(mCheckedButton == R.id.tv_register) {
            mRegister.setSelected(true);
            mLogin.setSelected(false);
            mRegister.getPaint().setFakeBoldText(true);
            mLogin.getPaint().setFakeBoldText(false);
            return;
        }
    }

    public void setBtnClickListener(BtnClickListener listener){
        mListener = listener;
    }

    /**
     * For back, getContext() must be an Activity, or the cast fails at runtime.
     */
    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.isFastDoubleClick flags are dropped before any tab change or
        // finish.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        // R.id values are not constant in a library module, so no switch here
        int id = v.getId();
        // Tapping the tab that is already selected still notifies the listener.
        if (id == R.id.tv_login) {
            checkedButton(R.id.tv_login);
            if(mListener != null) mListener.onBtnClick(v.getId());
        } else if (id == R.id.tv_register) {
            checkedButton(R.id.tv_register);
            if(mListener != null) mListener.onBtnClick(v.getId());
        } else if (id == R.id.img_back) {
            ((Activity)getContext()).finish();
        }
    }

}
