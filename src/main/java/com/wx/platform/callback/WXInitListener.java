/*
 * Failure comes synchronously when no channel loads; success comes later.
 */
package com.wx.platform.callback;

/**
 * 初始化结果回调
 */
public interface WXInitListener {

	void onInitSuccess();

	void onInitFailure(String resultMsg);
}
