/*
 * Used for plain logins; results during an account switch go elsewhere.
 */
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

/**
 * 登录结果回调
 */
public interface WXLoginListener {

	void onLoginSuccess(WXUser user);

	void onLoginFailure(String resultMsg);
}
