/*
 * Receives the login result while an account switch is in progress.
 */
package com.wx.platform.callback;

import com.wx.platform.model.WXUser;

/**
 * 切换账号结果回调
 */
public interface WXSwitchListener {

	void onSwitchSuccess(WXUser user);

	void onSwitchFailure(String resultMsg);
}
