/*
 * Abstract base fragment that gives each tab screen a shared lifecycle. onCreate records the child
 * fragment manager and, when the enclosing fragment is also of this type, links it as the parent.
 * onCreateView inflates the subclass layout, binds ButterKnife fields, then runs the two init
 * hooks in a fixed order. It logs every lifecycle callback. It also owns a toast popup and a
 * loading dialog, which onDestroy hides so neither outlives the fragment.
 */
package com.normera.framework.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.normera.framework.uiview.ToastPopWindow;
import com.normera.framework.LoadingDialog;
import com.normera.framework.util.Logger;

/**
 * 框架基础类 Tag Fragment
 *
 */

public abstract class PushMsgTabFragment extends Fragment {
    protected View mRootView;
    public FragmentManager mFragmentManager = null;
    public FragmentTransaction mFragmentTransaction = null;
    /**
     * Filled in automatically by onCreate only when the enclosing fragment is also this type, so
     * it stays null for top-level fragments unless setParent assigns it.
     */
    private PushMsgTabFragment mParent = null;

    private LoadingDialog mProgress;
    private ToastPopWindow toastPopWindow;
    protected ToastPopWindow mToastPop;

    public PushMsgTabFragment getParent() {
        return mParent;
    }

    public void setParent(PushMsgTabFragment parent) {
        this.mParent = parent;
    }

    /**
     * Returns false without queuing anything when the fragment is not attached. True only means
     * the runnable was handed to runOnUiThread, which runs it at once if the caller is already on
     * the UI thread.
     */
    public boolean postToUIThread(Runnable runnable) {
        // Read once: a background caller may see the fragment detach at any time.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        activity.runOnUiThread(runnable);
        return true;
    }

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(getClass().getSimpleName() + " onCreate");
        Fragment parent = getParentFragment();
        // Nested fragments are managed through the child manager; mFragmentTransaction is never
        // assigned in this class.
        mFragmentManager = getChildFragmentManager();
        // instanceof is false for null, so a fragment hosted directly by an activity leaves
        // mParent as it was.
        if (parent instanceof PushMsgTabFragment) {
            mParent = (PushMsgTabFragment) parent;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.e(getClass().getSimpleName() + " onCreateView");
        mRootView = inflater.inflate(getLayoutId(), null);
        // Binding must follow inflation and precede initLayoutView, or annotated view fields would
        // still be null when the hooks run.
        ButterKnife.bind(this, mRootView);
        // initLayoutView runs before initViewData, so data loading can rely on views already being
        // configured.
        initLayoutView();
        initViewData();

        return mRootView;
    }

    protected abstract void initLayoutView();

    protected abstract void initViewData();

    /**
     * 弹出吐司提示
     */
    public void showToastPopWindow(String strToast) {
        if (getActivity() != null) {
            // Only the newest popup is kept in the field, so onDestroy hides just the last one
            // shown.
            toastPopWindow = new ToastPopWindow(getActivity(), strToast);
            toastPopWindow.show();
        }
    }


    @Override
    public void onDetach() {
        // mToastPop is protected and is not assigned here; it is hidden on detach only when a
        // subclass has set it.
        if (mToastPop != null) {
            mToastPop.hidden();
        }
        Logger.e(getClass().getSimpleName() + " onDetach");
        super.onDetach();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.e(getClass().getSimpleName() + " onSaveInstanceState");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e(getClass().getSimpleName() + " onDestroy");
        if (toastPopWindow != null) {
            toastPopWindow.hidden();
            toastPopWindow = null;
        }
        // Dismissing here keeps a loading dialog from staying on screen after the fragment is
        // gone.
        hideLoading();
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.e(getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e(getClass().getSimpleName() + " onResume");
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.e(getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e(getClass().getSimpleName() + " onStop");
    }

    /**
     * 切同类碎片时会调用这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.e(getClass().getSimpleName() + " onHiddenChanged " + hidden);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e(getClass().getSimpleName() + " onDestroyView ");
    }

    public void showLoading() {
        // A new dialog is created only when none exists or the previous one is no longer showing,
        // so repeated calls while it is visible reuse it. Being non-cancelable, it closes only
        // through hideLoading and not through the back button.
        if (mProgress == null || (!mProgress.isShowing())) {
            mProgress = LoadingDialog.show(getActivity(), "", "");
            mProgress.setCancelable(false);
        }
    }

    /**
     * Calling this twice does nothing extra. Clearing the reference lets the next showLoading
     * build a fresh dialog.
     */
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

}
