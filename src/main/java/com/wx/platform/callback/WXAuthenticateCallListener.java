/*
 * Receives the real-name dialog outcome: the entered name, or cancel.
 */
package com.wx.platform.callback;

/**
 * 实名认证结果回调
 */
public interface WXAuthenticateCallListener {

	void onAuthenticationSucceed(String real);

	void onAuthenticationCancel();
}
