/*
 * GET and POST both go through enqueue and differ only in where the map's entries are placed.
 * OkHttp runs the call on its own threads, and enqueue turns the outcome into one text, either the
 * body or a prefixed error, posted through a Handler bound to the main Looper. One lazily built
 * client with 10-second connect, read and write timeouts serves every caller.
 */
package com.normera.framework.httpModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends asynchronous HTTP requests over one shared OkHttpClient. The reply body text goes to
 * onReqSuccess and any failure, including a non-2xx status, to onReqFailed; both run on the main
 * thread.
 */
public class RequestManager {
    /**
     * Volatile so that the double-checked test in getInstance never sees a half-built instance
     * from another thread.
     */
    private static volatile RequestManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private RequestManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The context is not used; the first caller builds the instance inside the class lock, and
     * later calls return it without locking.
     */
    public static RequestManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new RequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * GET with every map entry appended as a query parameter.
     */
    public <T> void requestGetByAsyn(String actionUrl, Map<?, ?> paramsMap, ReqCallBack<T> callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(actionUrl).newBuilder();
        // paramsMap must not be null; keys and values pass through String.valueOf, so null becomes
        // the text null, and {page=1} adds ?page=1 to the URL.
        for (Map.Entry<?, ?> entry : paramsMap.entrySet()) {
            urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        enqueue(request, callBack);
    }

    /**
     * POST with every map entry sent as a form field.
     */
    public <T> void requestPostByAsyn(String actionUrl, Map<?, ?> paramsMap, ReqCallBack<T> callBack) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<?, ?> entry : paramsMap.entrySet()) {
            formBuilder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(actionUrl).post(formBuilder.build()).build();
        enqueue(request, callBack);
    }

    private <T> void enqueue(Request request, final ReqCallBack<T> callBack) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedCallBack("访问失败: " + e.getMessage(), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read here on the OkHttp thread, so the main thread only
                        // receives the finished string.
                        successCallBack(response.body().string(), callBack);
                    } else {
                        // A non-2xx status such as 404 reaches the caller as 服务器错误: 404, and the
                        // body is not read.
                        failedCallBack("服务器错误: " + response.code(), callBack);
                    }
                } catch (IOException e) {
                    failedCallBack("访问失败: " + e.getMessage(), callBack);
                } finally {
                    // Closing in finally releases the response on every path, including after the
                    // body has been read.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void successCallBack(final String result, final ReqCallBack<T> callBack) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cast is unchecked because of erasure, so the callback receives the body
                // String whatever T is.
                callBack.onReqSuccess((T) result);
            }
        });
    }

    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}
