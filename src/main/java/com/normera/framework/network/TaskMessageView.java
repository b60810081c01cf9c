/*
 * Callback contract for network tasks to show or hide progress with a cancel handle, and report
 * errors.
 */
package com.normera.framework.network;

import io.reactivex.disposables.Disposable;

public interface TaskMessageView {

    void showTaskProgress(boolean isShow, boolean cancelable, Disposable disposable, Object tag);
    void showErrorMessage(CharSequence errMsg, Throwable err);
}
