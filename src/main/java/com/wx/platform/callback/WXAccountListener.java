/*
 * Notifies the game after the floating button starts a channel logout.
 */
package com.wx.platform.callback;

/**
 * 账号监听：悬浮窗注销账号时回调
 */
public interface WXAccountListener {

	void onAccountLogout();
}
