package com.normera.framework.httpModel;

/**
 * Async request result. Failure arrives as a text message, not a code.
 */
public interface ReqCallBack<T> {

    /**
     * 异步请求成功回调
     *
     * @param result 成功返回的数据
     */
    void onReqSuccess(T result);

    /**
     * 异步请求失败回调
     *
     * @param msg 失败或网络异常描述
     */
    void onReqFailed(String msg);
}
