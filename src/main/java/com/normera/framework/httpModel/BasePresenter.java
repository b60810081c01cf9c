/*
 * Base for presenters that holds the owning activity, a PresenterImpl callback, an Rx subscription
 * and a main-thread handler; subclasses override init and onResultPresenter, and clear releases
 * them.
 */
package com.normera.framework.httpModel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.disposables.Disposable;

public abstract class BasePresenter {
    public Activity mContext;
    public PresenterImpl mRequestImpl;
    public Disposable rxBusRegister;
    /**
     * Bound to the main looper, so messages sent from worker threads are handled on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void init() {}

    public void setPresenterImpl(PresenterImpl presenterImpl) {
        this.mRequestImpl = presenterImpl;
    }

    public void clear() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so none runs after the
            // activity is released.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mContext = null;
        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
            rxBusRegister.dispose();
            rxBusRegister=null;
        }
    }


    protected void onResultPresenter(Bundle bundle) {

    }

}
