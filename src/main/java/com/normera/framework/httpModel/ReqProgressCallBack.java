/*
 * Receives progress as a total and a current count, both long.
 */
package com.normera.framework.httpModel;

public interface ReqProgressCallBack<T> {

    void onProgress(long total, long current);
}
