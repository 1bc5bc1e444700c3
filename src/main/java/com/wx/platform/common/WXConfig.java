/*
 * Holds the server paths used by the SDK's requests, plus the static host fields CENTER, PAY, DATA
 * and HOST. Those fields start null and are not assigned in this class. DATA_ACTIVATE and
 * DATA_LOGIN are built from WXTool.getRandom values once, when the class loads, so they stay fixed
 * for the life of the process.
 */
package com.wx.platform.common;

import com.wx.platform.utils.WXTool;

public class WXConfig {

	private static final String TAG = "WXConfig";
	/**
	 * 中心
	 **/
	public static String CENTER;
    /**
     * 支付
     **/
	public static String PAY;

	/**
	 * 收数据
	 */
	public static String DATA;

	/**
	 * 激活日志
	 */
	public static String DATA_ACTIVATE = "/z" + WXTool.getRandom() + "/a" + WXTool.getRandom();

	/**
	 * 登录日志
	 */
	public static String DATA_LOGIN = "/z" + WXTool.getRandom() + "/b" + WXTool.getRandom();

	/**
	 * 登录等接口
	 */
	public static String HOST;

	
	/***版本号**/
	public final static String VERSION = "5.0.2";

	/*** 服务端查询渠道用户数据的地址 **/
	public final static String APP_SERVER_URL_GETCHANNELUSER = "/sdk_callback/getChannelUserInfo?";
	/*** 服务端查询渠道支付数据的地址 **/
	public final static String APP_SERVER_URL_GETCHANNELORDER = "/sdk_callback/getchannelpayorder?";
	/*** 服务端查询渠道其他参数的地址 **/
	public final static String APP_SERVER_CHANNELORDER = "/sdk_callback/getchannelother?";

	/**
	 * These paths have no trailing "?", while the sdk_callback paths and createChannelUser end
	 * with one, so only the latter take a query string appended directly.
	 */
	public final static String PM_CREATE_PM_ORDER = "/sdk/getpayorder";
	public final static String PM_CHECK_PM_ORDER = "/sdk/checkorder";

	public final static String APP_SERVER_URL_LOGIN_VERIFY = "/api/verify_sessionid";
	public final static String APP_SERVER_URL_CREATE_ORDER = "/sdk/createorder";
	public final static String APP_SERVER_URL_PAY_SUCCESS = "/sdk/clientpaysuccess";
	public final static String APP_SERVER_URL_GETUSER = "/sdk/createChannelUser?";

	/*** 服务端支付回调地址 **/
	public final static String APP_SERVER_URL_YYB_PAY_BACK = "/sdk_callback/payback/" + "111" + "/1_2_2";
	
}
