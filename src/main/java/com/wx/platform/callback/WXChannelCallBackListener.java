package com.wx.platform.callback;

import java.util.Map;

/**
 * Callback pair for an order-number request: parameters on success, a message on failure.
 */
public interface WXChannelCallBackListener {

	/**
	 * 获取订单号成功时回调
	 * @param data  订单参数(Map:Key-Value类型)
	 */
	void orderSuccess(Map<String, String> data);

	/**
	 * 获取订单号失败时回调
	 * @param error 错误信息
	 */
	void orderFailure(String error);
}
