/*
 * Dynamic-proxy handler that forwards each call to the wrapped target. When the result is an
 * RxJava Observable, it makes it subscribe on the io scheduler, so the work leaves the calling
 * thread; other results pass through unchanged.
 */
package com.normera.framework.network.exts;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ResponseInvocationHandler implements InvocationHandler {

    private final Context mAppCtx;
    private final Object target;
    private static final Object subscribersLock = new Object();

    public ResponseInvocationHandler(@NonNull Object object,@NonNull Context context) {
        this.target = object;
        // getApplicationContext keeps a long-lived context instead of the one passed in, which may
        // be an Activity.
        mAppCtx = context.getApplicationContext();
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = method.invoke(target, args);
        if (!(result instanceof Observable)) return result;

        return ((Observable) result)
                .subscribeOn(Schedulers.io());
    }


}
