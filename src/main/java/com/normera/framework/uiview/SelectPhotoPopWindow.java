/*
 * Bottom popup offering take photo, pick image and cancel, built on BasePopWindow. Callers
 * construct it, set an OnItemClickListener, then call show; each option reports to the listener
 * and then dismisses the popup.
 */
package com.normera.framework.uiview;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.normera.framework.R;
import com.normera.framework.uiview.dialog.BasePopWindow;

/**
 * 选择图像的PopWindow
 *
 * 使用方法：
 * SelectPhotoPopWindow  m= new SelectPhotoPopWindow (Activity, View);
 * m.setOnItemClickListener()
 * m.show()
 *
 */

public class SelectPhotoPopWindow extends BasePopWindow implements View.OnClickListener{
    private TextView mTvCancel;
    private TextView mTvSelectImg;
    private TextView mTvTakePhoto;
    private OnItemClickListener listener;

    public SelectPhotoPopWindow(Activity context, View view){
        this.initPopWindow(context,view,R.layout.view_select_photo_popview,null);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
    }

    @Override
    public void createPopWindow(View v) {
        // Binds the three option rows from the popup's content view to this click handler.
        mTvCancel=(TextView)v.findViewById(R.id.tv_cancel);
        mTvSelectImg=(TextView)v.findViewById(R.id.tv_select_img);
        mTvTakePhoto=(TextView)v.findViewById(R.id.tv_take_photo);

        mTvTakePhoto.setOnClickListener(this);
        mTvSelectImg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // A second show while already showing does nothing, and nothing is shown for a finishing
        // activity.
        if(this.hasShowing())
            return ;

        if(!activity.isFinishing()){
            view = activity.getWindow().getDecorView();
            popWindow.showAtLocation(view,Gravity.BOTTOM,0,0);
            // Dims the activity to 0.7 alpha while the popup is up.
            this.backgroundAlpha(activity,0.7f);
        }
    }

    @Override
    public void onClick(View v) {

        // listener is called without a null check, so setOnItemClickListener must run before any
        // option is tapped; the callback runs before dismiss.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            listener.onCancel();
            popWindow.dismiss();
        } else if (id == R.id.tv_take_photo) {
            listener.onCamera();
            popWindow.dismiss();
        } else if (id == R.id.tv_select_img) {
            listener.onPick();
            popWindow.dismiss();
        }

    }

    /**
     * One callback per option row.
     */
    public  interface OnItemClickListener {
        void onCancel();
        void onCamera();
        void onPick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
