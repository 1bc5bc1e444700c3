/*
 * Passed into a plugin's onLoginLow and onLoginNew together with the user's data.
 */
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

/**
 * 登录用户需要实名认证时，由调用方自己处理
 */
public interface WXUserCallBackListener {

	void authenticate(WXUser user);
}
