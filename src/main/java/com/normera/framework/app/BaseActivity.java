/*
 * Base for the app's activities. onCreate runs its hooks in a fixed order: setScreenOrien and
 * setAcitivityParam before setContentView, then ButterKnife binding, the intent hook, registration
 * with FragmentsManagerUtil, initLayoutView and initViewData. It also provides shared services:
 * one loading dialog, toast popups, fragment switching inside R.id.contentFragment, a
 * storage-permission request, and a CompositeDisposable for Rx subscriptions. finish and onDestroy
 * both clear the subscriptions and drop this activity's push-message fragments. isResumed is true
 * from onResume until onStop.
 */
package com.normera.framework.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.normera.framework.R;
import com.normera.framework.SloanApp;
import com.normera.framework.uiview.ToastPopWindow;
import com.normera.framework.LoadingDialog;
import com.normera.framework.util.DeviceUtil;
import com.normera.framework.util.Logger;
import com.normera.framework.util.PermissionUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public PermissionUtil mAccessStoragePermission;
    /***************************disposable****************************/
    private CompositeDisposable mCompositeDisposable;

    /**
     * Non-null only while this activity's dialog is up; hideLoading nulls it, which lets the next
     * showLoading create a new one.
     */
    private LoadingDialog mProgress;

    private ToastPopWindow toastPopWindow;

    protected SoundPool mSoundPool;

    protected FragmentManager mFragmentManager = null;
    protected FragmentTransaction mFragmentTransaction = null;
    /**
     * showFragment both looks up and adds the fragment under this tag, so it must be set before
     * each switch. Left empty, every fragment shares the empty tag: after the first is added,
     * later ones are only shown, never added.
     */
    public String mCurrentTag = "";
    protected Fragment mCurrentFragment = null;
    // 当前是否已展现
    public boolean isResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenOrien();
        setAcitivityParam();
        setContentView(getLayoutView());

        // Binding must follow setContentView, since ButterKnife finds views in the inflated
        // layout. It precedes the init hooks so subclasses see bound fields.
        ButterKnife.bind(this);

        setAcitivityParam(getIntent());
        Logger.e("class on create " + this.getClass().getSimpleName());
        mFragmentManager = getSupportFragmentManager();
        FragmentsManagerUtil.instance().createStackByActivity(this);
        initLayoutView();
        initViewData();
    }



    /**
     * 设置透明状态栏
     */
    public void setTransparentBar(boolean isLightMode) {
        // Chooses by API level. On M and up, and on Lollipop, the layout-fullscreen flags are set
        // and the status bar is made transparent. On KitKat the translucent-status flag is set and
        // the Flyme, then MIUI light-mode helpers are tried, stopping at the first that reports
        // success. isLightMode is used only on the KitKat path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if (DeviceUtil.instance().FlymeSetStatusBarLightMode(getWindow(), isLightMode)) {
                return;
            }
            if (DeviceUtil.instance().MIUISetStatusBarLightMode(getWindow(), isLightMode)) {
                return;
            }
        }
    }

    /**
     * 设置布局文件
     *
     * @return 布局文件的ID
     */
    protected abstract int getLayoutView();

    /**
     * 初始化布局View
     */
    protected abstract void initLayoutView();

    /**
     * 初始化数据
     */
    protected abstract void initViewData();

    /**
     * Run before call setContentView in onCreate
     */
    protected void setAcitivityParam() {
    }

    protected void setAcitivityParam(Intent intent) {

    }

    /**
     * Run before call setContentView in onCreate
     */
    protected void setScreenOrien() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 请求读写外部存储权限
     */
    public void requestPermission(final PermissionUtil.OnRequestPermissionResult result) {
        mAccessStoragePermission = new PermissionUtil();
        // Request code 1 must match the check in onRequestPermissionsResult, which forwards only
        // that code to this PermissionUtil.
        mAccessStoragePermission.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, new PermissionUtil.OnRequestPermissionResult() {
            @Override
            public void onGranted() {
                // With a null result the grant falls back to onPermissionGranted, which reruns the
                // init hooks.
                if (result != null) {
                    result.onGranted();
                } else {
                    onPermissionGranted();
                }
            }

            @Override
            public void onRefused() {
                // A refusal finishes the activity with a notice only on M and up when the system
                // would show a rationale; any other refusal is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToastPopWindow(SloanApp.getAppString(R.string.permission_access_storage_notice));
                    finish();
                }
            }
        });
    }

    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAccessStoragePermission != null) {
            if (requestCode == 1) {
                mAccessStoragePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Reruns both init hooks, so subclasses reaching this path must tolerate initLayoutView and
     * initViewData running a second time after onCreate.
     */
    protected void onPermissionGranted() {
        initLayoutView();
        initViewData();
    }

    /**
     * show message toast pop window
     * */
    public void showToastPopWindow(String messageString) {
        // Each call creates a new popup; the field keeps only the latest, and onDestroy hides only
        // that one.
        toastPopWindow = new ToastPopWindow(this, messageString);
        toastPopWindow.show();
    }
    /**
     * 切换fragment
     */
    public void showFragment(Fragment fragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // The fragment is added only when nothing is registered under mCurrentTag; otherwise only
        // hide and show run. The previous fragment is hidden, not removed, so its state is kept.
        if (mFragmentManager.findFragmentByTag(mCurrentTag) == null) {
            mFragmentTransaction.add(R.id.contentFragment, fragment, mCurrentTag);
        }

        if (null != mCurrentFragment) {
            mFragmentTransaction.hide(mCurrentFragment);
        }

        mFragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the switch run after the activity's state is saved, but the
        // change can then be lost if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        FragmentsManagerUtil.instance().setCurrentFragment(this, mCurrentFragment);
    }


    /*********************************************** 管理订阅 ****************************************************/
    /**
     * 管理订阅
     *
     * @param disposable 订阅
     */
    public void bindSubscription(final Disposable disposable) {
        // Created lazily on first use. clear() in finish and onDestroy disposes every added
        // subscription and leaves the container usable.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);

    }

    /*********************************************** 显示加载中的菊花  ****************************************************/
    public void showLoading() {
        // A dialog is created only when none is showing, so repeated showLoading calls share one
        // dialog and a single hideLoading closes it.
        if (mProgress == null || !mProgress.isShowing()) {
            mProgress = LoadingDialog.show(this, "", "");
            // Back cannot close the dialog, so every request path must reach hideLoading.
            mProgress.setCancelable(false);
        }
    }

    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("class on onResume " + this.getClass().getSimpleName());
        isResumed = true;
    }

    private void hideSoft() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager imm = ((InputMethodManager) BaseActivity.this.getSystemService(INPUT_METHOD_SERVICE));
        View view = BaseActivity.this.getWindow().getDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e("class on onStop " + this.getClass().getSimpleName());
        isResumed = false;
    }

    /**
     * Cleanup also runs here, not only in onDestroy, so subscriptions and push-message fragments
     * are released as soon as the activity finishes.
     */
    @Override
    public void finish() {
        super.finish();
        Logger.e("class on finish " + this.getClass().getSimpleName());
        hideSoft();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        FragmentsManagerUtil.instance().removeAllPushMsgTabFragment(this);
    }

    @Override
    protected void onDestroy() {
        // The teardown is wrapped so an exception is printed instead of thrown; any steps after
        // the failing one are skipped.
        try {
            super.onDestroy();
            Logger.e("class on onDestroy " + this.getClass().getSimpleName());
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
            if (toastPopWindow != null) {
                toastPopWindow.hidden();
                toastPopWindow = null;
            }
            if (mFragmentManager != null) {
                mFragmentManager = null;
            }
            if (mFragmentTransaction != null) {
                mFragmentTransaction = null;
            }

            if (mSoundPool != null)
                mSoundPool.release();
            // The shared loading dialog is dismissed only when this activity owns it.
            if ((LoadingDialog.instance() != null)
                    && (LoadingDialog.instance().getOwnerActivity() == this)) {
                LoadingDialog.instance().dismiss();
            }

            FragmentsManagerUtil.instance().removeAllPushMsgTabFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showToastPopWindow, the popup is not stored, so onDestroy does not hide it.
     */
    public void showToast(String messageString) {
        ToastPopWindow toastPopWindow = new ToastPopWindow(this, messageString);
        toastPopWindow.show();
    }
}
