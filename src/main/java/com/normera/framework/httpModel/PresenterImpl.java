/*
 * Receives a request outcome: any result object on success, an integer code on failure.
 */
package com.normera.framework.httpModel;

public interface PresenterImpl {
    /**
     * 操作成功后，在此处理后续事项
     */
    void onRequestSuc(Object result);

    /**
     * 操作失败后，在此处理后续事项
     */
    void onRequestFail(int failCode);

}
