/*
 * RequestManager calls exactly one of these for each request that has a callback.
 */
package com.lanvadex.core;

/**
 * 请求结果回调，在主线程调用
 */
public interface RequestCallBack {

    void onRequestSuccess(String content);

    void onRequestError(String errorMsg);

    void onRequestTimeout(String errorMsg);
}
