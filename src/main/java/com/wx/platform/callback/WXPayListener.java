/*
 * Failure text may be the server's order error or a network error.
 */
package com.wx.platform.callback;

/**
 * 支付结果回调，orderId 为游戏自己的订单号
 */
public interface WXPayListener {

	void onPaySuccess(String orderId);

	void onPayFailure(String resultMsg, String orderId);
}
