/*
 * The control center's system share reports the platform "android" in every result.
 */
package com.wx.platform.callback;

/**
 * 分享结果回调
 */
public interface WXShareListener {

	void onShareSuccess(String platform);

	void onShareFailure(String resultMsg, String platform);
}
