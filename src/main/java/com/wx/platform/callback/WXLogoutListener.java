/*
 * Each stored logout listener hears success at most once, then is dropped.
 */
package com.wx.platform.callback;

/**
 * 注销结果回调
 */
public interface WXLogoutListener {

	void onLogoutSuccess();

	void onLogoutFailure(String resultMsg);
}
