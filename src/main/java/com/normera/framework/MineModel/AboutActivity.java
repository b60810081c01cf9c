/*
 * Supplies the about layout to BaseActivity, sets the title bar text in initLayoutView and writes
 * the version line in initViewData; the screen reacts to no input of its own.
 */
package com.normera.framework.MineModel;

import android.widget.TextView;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.uiview.CommonTitleBar;
import com.normera.framework.util.DeviceUtil;

/**
 * About screen: the app name (from the layout) and the installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initLayoutView() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle("关于");
    }

    @Override
    protected void initViewData() {
        TextView version = findViewById(R.id.tv_version);
        // The prefix is followed directly by DeviceUtil's version name, so a version name of 2.1.0
        // shows as 版本 2.1.0.
        version.setText("版本 " + DeviceUtil.instance().appVersionName(this));
    }
}
