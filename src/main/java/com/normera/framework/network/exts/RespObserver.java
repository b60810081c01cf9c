/*
 * Base RxJava observer for network calls. onSubscribe shows a progress indicator on the
 * TaskMessageView; onNext hands the value to onResp and routes any failure to onError; onError and
 * onComplete hide the indicator. By default, onError turns the exception into a message, which is
 * shown while the view is in its lifecycle. A SessionInvalidException also triggers
 * MainActivity.onSessionInvalid and Network.initSession.
 */
package com.normera.framework.network.exts;

import android.os.Handler;

import androidx.annotation.CallSuper;

import com.apkfuns.logutils.LogUtils;
import com.normera.framework.MainActivity;
import com.normera.framework.network.ILifecycleItem;
import com.normera.framework.network.Network;
import com.normera.framework.network.TaskMessageView;
import com.normera.framework.network.exception.InvalidRespCodeException;
import com.normera.framework.network.exception.NetworkInvalidException;
import com.normera.framework.network.exception.SessionInvalidException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.lang.ref.WeakReference;

/**
 * 响应观察者
 */

public abstract class RespObserver<T> implements Observer<T> {

    private static final Object PROGRESS_TAG_DEFAULT = null;

    /**
     * Used only for isInLifecycle checks; because mView holds the same object strongly, get()
     * returns null only when the view passed in was null.
     */
    private final WeakReference<ILifecycleItem> mLifecycleRef;
    private final TaskMessageView mView;

    private boolean mShowLoadingIndicator = true;
    private boolean mUseDefaultErrorHandler = true;
    private boolean mCancelable = true;
    private Object mTag = PROGRESS_TAG_DEFAULT;
    private Disposable disposable;

    public RespObserver(TaskMessageView view) {
        // The cast requires the view to also implement ILifecycleItem, or the constructor throws
        // ClassCastException.
        this.mLifecycleRef =  new WeakReference<>((ILifecycleItem) view);
        this.mView = view;
    }

    /**
     * 设置进度框标签
     *
     * @param tag 进度标签
     * @return 当前观察者
     */
    public RespObserver<T> setTag(Object tag) {
        // Must be set before subscribing, because onSubscribe passes the tag to showTaskProgress.
        this.mTag = tag;
        return this;
    }

    public Object getTag() {
        return this.mTag;
    }

    @CallSuper
    @Override
    public void onSubscribe(Disposable d) {
        // Stored first so hideLoadingIndicator can pass the same Disposable when closing the
        // progress.
        this.disposable = d;
        if (mShowLoadingIndicator && mView != null) {
            try {
                // A failure while showing progress ends the subscription and goes to onError; fatal
                // errors are rethrown.
                mView.showTaskProgress(true, mCancelable, d, mTag);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                onError(e);
            }
        }
    }

    @CallSuper
    @Override
    public void onNext(T value) {
        try {
            // Exceptions from onResp go to onError instead of the stream, so a failing handler
            // still hides progress and shows a message.
            onResp(value);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            onError(t);
        }
    }

    /**
     * Subclasses put their success handling here; it runs inside onNext's try block.
     */
    public abstract void onResp(T value);

    public void errorDone() {
        // Call this before an error arrives to suppress the default message; progress hiding and
        // the session reset still happen.
        mUseDefaultErrorHandler = false;
    }

    @CallSuper
    @Override
    public void onError(Throwable throwable) {
        // Order matters: the message is shown first, then progress hides, then the session is
        // reset.
        if (mUseDefaultErrorHandler) {
            handlerError(throwable);
        }
        if (mShowLoadingIndicator) {
            hideLoadingIndicator();
        }
        // Outside the errorDone check, so a session error always resets the session.
        if (throwable instanceof SessionInvalidException) {
            MainActivity.onSessionInvalid();
            Network.initSession();
        }
    }

    protected void handlerError(Throwable throwable) {
        // Network loss shows no message; the helper only prints the stack trace and its returned
        // text is dropped.
        if (throwable instanceof NetworkInvalidException){
            handlerRequestErrorIfNecessary(mView, throwable);
            return;
        }
        try {
            ILifecycleItem item = mLifecycleRef.get();
            String message = handlerRequestErrorIfNecessary(mView, throwable);
            // The message is shown only while the view is in its lifecycle; any exception while
            // showing it is printed.
            if (item == null || item.isInLifecycle()) {
                mView.showErrorMessage(message, throwable);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Picks the message: InvalidRespCodeException gives "[code]message" through its toString, a
     * session error gives its fixed text and posts a return home, and anything else is printed and
     * prefixed.
     */
    private String handlerRequestErrorIfNecessary(TaskMessageView view, Throwable t) {
        if (t instanceof InvalidRespCodeException) {
            return t.toString();
        } else if (t instanceof SessionInvalidException) {
            // new Handler() binds to the calling thread's Looper, so it needs a thread that has
            // one; posting defers goHome until after the current error handling.
            new Handler().post(() -> {
                MainActivity app = MainActivity.getApp();
                app.goHome();
            });
            return t.getMessage();
        }

        t.printStackTrace();
        return "Error 转换错误消息 " + t.getMessage();
    }

    @CallSuper
    @Override
    public void onComplete() {
        if (mShowLoadingIndicator) {
            hideLoadingIndicator();
        }
    }

    protected void hideLoadingIndicator() {
        try {
            ILifecycleItem item = mLifecycleRef.get();
            // A view in its lifecycle closes its own progress with the stored disposable and tag;
            // otherwise the app-wide MainActivity.hideLoading is used.
            if (item == null || item.isInLifecycle()) {
                if (mView != null) mView.showTaskProgress(false, mCancelable, disposable, mTag);
            } else {
                LogUtils.d("hideLoading " + getClass().getSimpleName());
                MainActivity.hideLoading();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Disposable getDisposable(){
        return this.disposable;
    }
}
