/*
 * Base for the app's screens: it inflates a layout chosen by the subclass, binds ButterKnife
 * fields and, when placed in the main container, drives the shared title bar, tab bar and back
 * button kept by MainActivity. Subclasses override getLayout, showTitleBar, showTabBar and
 * innerBarId, and extend initView after calling super. A BehaviorSubject of FragmentEvent ties Rx
 * work to the view: it exists from onCreate until onDestroyView, which emits DESTROY so streams
 * bound through lifecycleTransformer end. Static helpers forward navigation to the MainActivity
 * instance and build argument bundles from key/value arrays.
 */
package com.normera.framework.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.network.ILifecycleItem;
import com.normera.framework.network.TaskMessageView;
import com.normera.framework.uiview.TitleBar;
import com.normera.framework.uiview.ToastPopWindow;
import com.normera.framework.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class BaseFragment extends Fragment implements ILifecycleItem, TaskMessageView{

    /**
     * Binding of this fragment's annotated views; replaced on every onCreateView and released in
     * onDestroyView.
     */
    protected
    @Nullable
    Unbinder mUnbinder;

    public void ShowNotice(String string) {
        MainActivity.showToast(string);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject = BehaviorSubject.create();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView nulls the subject, so a fragment whose view is rebuilt, for example when
        // it returns from the back stack, gets a fresh one here.
        if (mLifecycleSubject == null) {
            mLifecycleSubject = BehaviorSubject.create();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(getLayout(), container, false);

        // Releases any earlier binding before binding the new view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Binding happens before initView so subclass fields annotated with @BindView are already
        // set when initView uses them.
        mUnbinder = ButterKnife.bind(this, view);

        initView(view, inflater);

        // Only layouts that contain this id, such as the default frag_base, show the concrete
        // class name.
        TextView tv = view.findViewById(R.id.base_fragment_name);
        if (tv != null) {
            tv.setText(getClass().getSimpleName());
        }
        return view;
    }

    public void initView(View view, LayoutInflater inflater) {
        // Chrome is touched only when the fragment sits in the frag_main container; child
        // fragments placed elsewhere, such as inside ComboFragment, skip all of it. Subclasses
        // that call super first can then override these defaults, e.g. with hideBack(true).
        if (getId() == R.id.frag_main) {
            MainActivity.showTabBar(showTabBar());
            MainActivity.showTitleBar(showTitleBar());
            MainActivity.hideBarRight(true);
            MainActivity.hideBack(false);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).onNewFragCreated();
            }
            // Zero means no inner bar; a nonzero id must name a TitleBar in this layout.
            if (innerBarId() != 0) {
                MainActivity.setInnerBar((TitleBar) view.findViewById(innerBarId()));
            }
        }
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.frag_base;
    }

    public boolean showTitleBar() {
        return true;
    }

    public boolean showTabBar() {
        return false;
    }

    @IdRes
    public int innerBarId() {
        return 0;
    }

    public boolean onInnerGoBack() {
        return false;//default do nothing
    }

    public void setHomeTitle(String title) {
        MainActivity.getApp().setHomeTitle(title);
    }

    public void setBarRight(String text) {
        MainActivity.setBarRight(text);
    }

    @Override
    public void onDestroyView() {
        // DESTROY is emitted before the subject is dropped so streams bound through
        // lifecycleTransformer are disposed; afterwards isInLifecycle returns false.
        if (mLifecycleSubject != null) {
            mLifecycleSubject.onNext(FragmentEvent.DESTROY);
            mLifecycleSubject = null;
        }
        // Unbinding clears the bound fields and click listeners so they do not outlive the view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public String getStrigArg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public boolean getBooleanArg(String key, boolean dft) {
        return getArguments() == null ? dft : getArguments().getBoolean(key, dft);
    }

    public int getIntArg(String key, int dft) {
        return getArguments() == null ? dft : getArguments().getInt(key, dft);
    }

    /**
     * The int default is widened to long.
     */
    public long getLongArg(String key, int dft) {
        return getArguments() == null ? dft : getArguments().getLong(key, dft);
    }

    public Parcelable getParcelableArg(String name) {
        return getArguments() == null ? null : getArguments().getParcelable(name);
    }

    /**
     * Each navigation helper does nothing when MainActivity.getApp() returns null.
     */
    public static void goModule(String frag) {
        MainActivity app = MainActivity.getApp();
        if (app != null) {
            app.goModule(frag);
        }
    }

    public static void goModule(String frag, Object[] args) {
        MainActivity app = MainActivity.getApp();
        if (app != null) {
            app.goModule(frag, createBundle(args));
        }
    }

    public static void enterModule(String module_name) {
        MainActivity app = MainActivity.getApp();
        if (app != null) {
            app.enterModule(module_name);
        }
    }

    public static void enterModule(String module_name, Object[] args) {
        MainActivity app = MainActivity.getApp();
        if (app != null) {
            app.enterModule(module_name, createBundle(args));
        }
    }

    public static void goBack() {
        MainActivity app = MainActivity.getApp();
        if (app != null) {
            app.goBack();
        }
    }

    /**
     * Reads args as key/value pairs: even positions hold String keys, odd ones the values. {"id",
     * 5, "name", "x", "tail"} gives int id=5 and string name="x", and the unpaired last element is
     * ignored. Values of other types, such as Long, are skipped; a key that is not a String throws
     * ClassCastException when its value is stored.
     */
    public static Bundle createBundle(Object[] args) {
        Bundle bundle = new Bundle();

        for (int i = 0; i < args.length - 1; i += 2)
        {
            if (args[i + 1] instanceof String) {
                bundle.putString((String)args[i], (String)args[i+1]);
            } else if (args[i + 1] instanceof Integer) {
                bundle.putInt((String)args[i], (Integer)args[i+1]);
            } else if (args[i + 1] instanceof Double) {
                bundle.putDouble((String)args[i], (Double)args[i+1]);
            } else if (args[i + 1] instanceof Boolean) {
                bundle.putBoolean((String)args[i], (Boolean)args[i+1]);
            } else if (args[i + 1] instanceof Parcelable) {
                bundle.putParcelable((String)args[i], (Parcelable)args[i+1]);
            }
        }
        return bundle;
    }

    /**
     * Both default handlers only log their input.
     */
    public void doEvent(String name, boolean enabled) {
        Log.e("sloan", "BaseFragment doEvent " + name + ", enabled： " + enabled);
    }

    public void doEvent(String name, Bundle bundle) {
        Log.e("sloan", "BaseFragment doEvent " + name + ", bundle： " + bundle);
    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        // Needs the subject to exist, so call it between onCreate (or onViewCreated after a
        // rebuild) and onDestroyView.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, FragmentEvent.DESTROY);
    }

    @Override
    public boolean isInLifecycle() {
        // hasValue is checked too, so the fragment counts as outside its lifecycle once DESTROY
        // has been emitted.
        return mLifecycleSubject != null && !mLifecycleSubject.hasValue();
    }

    @Override
    public void showTaskProgress(boolean isRunning, boolean showToast, Disposable disposable, Object data) {
        // Only isRunning is used; the loader is MainActivity's shared one, not this fragment's
        // mProgress dialog.
        if (isRunning) {
            LogUtils.d("showLoading " + getClass().getSimpleName());
            MainActivity.showLoading();
        }
        else {
            LogUtils.d("hideLoading " + getClass().getSimpleName());
            MainActivity.hideLoading();
        }
    }

    @Override
    public void showErrorMessage(CharSequence message, Throwable throwable) {
        // Only the message reaches the toast; the throwable is not shown.
        MainActivity.showToast(message);
    }

    public void showLoading() {
        // A new dialog is made only when none is showing, so repeated calls do not stack dialogs;
        // the user cannot cancel it, so hideLoading must be called.
        if (mProgress == null || !mProgress.isShowing()) {
            mProgress = LoadingDialog.show(getActivity(), "", "");
            mProgress.setCancelable(false);
        }
    }

    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    public void showToast(String msg){
        ToastPopWindow toastPopWindow = new ToastPopWindow(getActivity(), msg);
        toastPopWindow.show();
    }

    /**
     * Per-fragment loading dialog; null before the first showLoading and after hideLoading.
     */
    private LoadingDialog mProgress;
    /**
     * Lifecycle event source for Rx; null before onCreate and after onDestroyView.
     */
    private BehaviorSubject<FragmentEvent> mLifecycleSubject;
}
