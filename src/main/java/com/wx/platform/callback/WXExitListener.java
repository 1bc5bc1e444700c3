/*
 * Only the listener passed to the latest exit call receives these.
 */
package com.wx.platform.callback;

/**
 * 退出回调：SDK退出成功、交给游戏显示退出界面、或失败
 */
public interface WXExitListener {

	void onExitSuccess();

	void onGameExit();

	void onExitFailure(String resultMsg);
}
