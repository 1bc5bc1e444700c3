/*
 * Adapts the WXCommPlatform SDK to the ZsPlatform contract, turning its init, login, pay, logout
 * and exit results into TgPlatFormListener callbacks, where code 1 means success and 2 means
 * failure. initPaltform loads site and key from the assets file "ZSmultil". loginPaltform stores
 * the request parameters so the SDK's login success can add site, version and data to them before
 * loginToMy verifies the user through requestManager. Role events are reported with one reused
 * SubmitData, and each lifecycle override calls super and then the matching WXCommPlatform method.
 * Every SDK call casts the stored context to Activity, so the platform must be built with an
 * Activity.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestParams;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Play800 extends ZsPlatform {

	/**
	 * Read from the "site" property in initPaltform and added to the login parameters on login
	 * success.
	 */
	private String site;
	/**
	 * 1 routes login failures to LoginCallback; any other value routes them to
	 * ChangeAccountCallback.
	 */
	private int loginType = 1;
	private boolean exit;
	private LoginInfomayi loginInfo;
	private RequestParams loginParams;
	private TgPlatFormListener tgPlatFormListener;
	private WXPayInfo pInfo;
	private SubmitData submitData;
	private String key;

	public Play800(Context cxt, InitBeanmayi inibean,
			TgPlatFormListener initListener) {
		super(cxt, inibean, initListener);
	}

	@Override
	protected void polling_judge() {

	}

	@Override
	public void tgpla_qq_members(HashMap<String, String> params,
			TgQQvipListener listener) {

	}

	@Override
	protected void game_more_realname() {

	}

	@Override
	protected void game_more_realname_login(Bundle bundle, int type) {

	}

	@Override
	protected void overTimePlatfromDeal() {

	}

	/**
	 * The exit flag is returned to the caller in the init bundle under "isexit" once the SDK
	 * reports success.
	 */
	@Override
	protected void initPaltform(TgPlatFormListener listener, boolean exit) {
		System.out.println("***initPaltform");
		tgPlatFormListener = listener;
		this.exit = exit;
		Properties p = new Properties();
		// If the asset cannot be opened or read, the stack trace is printed, site and key keep
		// their previous values, and SDK init still goes ahead.
		try (InputStream in = context.getAssets().open("ZSmultil")) {
			//从assets目录下读取ZSmultil配置中的site和key
			p.load(in);
			site = p.getProperty("site", "");
			key = p.getProperty("key", "");
		} catch (IOException e) {
			e.printStackTrace();
		}
		WXCommPlatform.getInstance().onCreate((Activity) context,
				new WXInitListener() {

					@Override
					public void onInitSuccess() {
						Bundle bundle = new Bundle();
						bundle.putBoolean("isexit", exit);
						tgPlatFormListener.InitCallback(1, bundle);
					}

					@Override
					public void onInitFailure(String resultMsg) {
						tgPlatFormListener.InitCallback(2, new Bundle());
					}
				});
	}

	/**
	 * Parameters and login type are stored in fields because the SDK's asynchronous success
	 * callback reads them later through loginToMy.
	 */
	@Override
	protected void loginPaltform(RequestParams params, LoginInfomayi loginInfo,
			int loginType) {
		upingData25g = false;
		this.loginParams = params;
		this.loginInfo = loginInfo;
		this.loginType = loginType;
		WXCommPlatform.getInstance().login((Activity) context,
				new WXLoginListener() {

					@Override
					public void onLoginSuccess(WXUser wxUserInfo) {
						System.out.println("登录sdk成功了");
						// The shared loginParams object is changed in place, so the request built
						// in loginToMy carries site, version "2" and the SDK's opaque data field.
						loginParams.put("site", site);
						loginParams.put("version", "2");
						loginParams.put("data", wxUserInfo.data);
						loginToMy(wxUserInfo.getUid(),
								wxUserInfo.getSessionId(), wxUserInfo.getName(),
								Play800.this.loginType);
					}

					@Override
					public void onLoginFailure(String resultMsg) {
						tgPlatFormListener.LoginCallback(2, new Bundle());
					}
				});
	}

	/**
	 * Only the JSONException from a missing "order" key is caught; that case returns before pay is
	 * called and sends no payCallback.
	 */
	@Override
	protected void payPaltform(RequestParams params, Context payContext,
			HashMap<String, String> payBundle, JSONObject payJson) {
		String orderNo;
		try {
			orderNo = payJson.getString("order");
			// One WXPayInfo is reused across payments, and every field it uses is overwritten
			// below, so values from an earlier order do not carry over.
			if (pInfo == null) {
				pInfo = new WXPayInfo();
			}
			pInfo.setRatio(0);
			pInfo.setExtraInfo(payBundle.get("money"));// 厂商自定义数据
			pInfo.setOrderId(orderNo);// 商户订单
			pInfo.setRoleId(payBundle.get("roleid"));// 游戏中的角色ID
			pInfo.setRoleName(payBundle.get("rolename"));// 游戏中的角色名
			pInfo.setServerId(payBundle.get("server"));// 游戏服务器ID
			pInfo.setProductName(payBundle.get("goodName"));// 商品名
			pInfo.setProductDesc(payBundle.get("gooddescribe"));// 商品描述
			pInfo.setServerName(payBundle.get("serverName"));// 服务器名称
			// goodsNum and money must be integer strings; Integer.parseInt throws
			// NumberFormatException for null or non-numeric input, which is not caught here.
			pInfo.setGoodsCount(Integer.parseInt(payBundle.get("goodsNum")));// 商品的数量
			pInfo.setProductId(payBundle.get("goodsId"));// 商品Id
			int money = Integer.parseInt(payBundle.get("money"));
			// The money value is multiplied by 100 before being passed as the price, so "6"
			// becomes 600.
			pInfo.setPrice(money * 100);
			WXCommPlatform.getInstance().pay((Activity) context, pInfo,
					new WXPayListener() {

						@Override
						public void onPaySuccess(String orderId) {
							tgPlatFormListener.payCallback(1, new Bundle());
						}

						@Override
						public void onPayFailure(String resultMsg, String orderId) {
							tgPlatFormListener.payCallback(2, new Bundle());
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The reused SubmitData is refilled from submitParams on every call, but it is sent to the SDK
	 * only for the three event names handled below; other names, including "loginServer", submit
	 * nothing.
	 */
	@Override
	public void sendInfoAboutGame(String methodName,
			HashMap<String, String> submitParams) {
		super.sendInfoAboutGame(methodName, submitParams);
		if (submitData == null) {
			submitData = new SubmitData();
		}
		submitData.setRoleId(submitParams.get("roleid"));
		submitData.setRoleName(submitParams.get("rolename"));
		submitData.setRoleLevel(submitParams.get("roleLevel"));
		submitData.setZoneId(submitParams.get("serverId"));
		submitData.setZoneName(submitParams.get("serverName"));
		// VIP level and party name are fixed values, not taken from submitParams.
		submitData.setVip("1");
		submitData.setPartyName("无帮派");
		submitData.setCreateRoleTime(submitParams.get("roleCTime"));
		// typeId marks the event: 1 for role creation, 2 for a level change, 0 for entering the
		// game.
		if ("loginServer".equals(methodName)) {
			// 登录服务器时不上报角色数据
		} else if ("createRoleInfo".equals(methodName)) {
			submitData.setTypeId(1);
			WXCommPlatform.getInstance().submitRoleData((Activity) context,
					submitData);
			System.out.println("创角了" + submitData.getRoleName());

		} else if ("postRoleLevel".equals(methodName)) {
			submitData.setTypeId(2);
			WXCommPlatform.getInstance().submitRoleData((Activity) context,
					submitData);
		}else if ("enterGameView".equals(methodName)) {
			submitData.setTypeId(0);
			WXCommPlatform.getInstance().submitRoleData((Activity) context,
					submitData);
		}

	}

	/**
	 * The logout listener ignores both outcomes.
	 */
	@Override
	public void changeAccount1(final Context context) {
		WXCommPlatform.getInstance().logout((Activity) context,
				new WXLogoutListener() {

					@Override
					public void onLogoutSuccess() {

					}

					@Override
					public void onLogoutFailure(String resultMsg) {

					}
				});
		// Success is reported right away, without waiting for the SDK logout result.
		tgPlatFormListener.ChangeAccountCallback(1, new Bundle());

	}

	/**
	 * There are three outcomes: on exit success the Activity is finished, on onGameExit the game
	 * asks the user to confirm, and on failure ExitCallback reports 2.
	 */
	@Override
	public void exitGame(final Context context) {
		WXCommPlatform.getInstance().exit((Activity) context,
				new WXExitListener() {

					@Override
					public void onExitSuccess() {
						((Activity) context).finish();
					}

					@Override
					public void onGameExit() {
						new AlertDialog.Builder(context)
								.setMessage("您确定退出游戏吗？")
								.setCancelable(false)
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The process ends with System.exit(0) once the
												// online-statistics request succeeds, fails or times
												// out.
												requestManager
														.statisticsOnline(
																false, context,
																init,
																new RequestCallBack() {

																	@Override
																	public void onRequestSuccess(
																			String content) {
																		System.exit(0);
																	}

																	@Override
																	public void onRequestError(
																			String errorMsg) {
																		System.exit(0);
																	}

																	@Override
																	public void onRequestTimeout(
																			String errorMsg) {
																		System.exit(0);
																	}
																});
												// The token is cleared and destroy() runs right
												// after the request starts, before any of its
												// callbacks call System.exit.
												LoginInfomayi.zhognshangToken = "";// 清除登陆信息
												destroy();
											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {

											// Cancelling dismisses the dialog and reports exit
											// failure (2), so the game keeps running.
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												tgPlatFormListener
														.ExitCallback(2,
																new Bundle());
											}
										}).show();
					}

					@Override
					public void onExitFailure(String resultMsg) {
						tgPlatFormListener.ExitCallback(2, new Bundle());
					}
				});

	}

	/**
	 * Verifies the SDK login against the backend using the stored loginParams and loginInfo.
	 */
	public void loginToMy(String uid, String sid, String account,
			final int type) {
		requestManager.loginPlatformRequst(loginParams, uid, sid, account,
				loginInfo, new RequestCallBack() {

					@Override
					public void onRequestTimeout(String errorMsg) {
						System.out.println("登录超时");
						// Failures branch on the loginType field, while success passes the type
						// argument; loginPaltform's call passes the same value for both.
						if (loginType == 1) {
							tgPlatFormListener.LoginCallback(2, new Bundle());
						} else {
							tgPlatFormListener.ChangeAccountCallback(2,
									new Bundle());
						}
					}

					@Override
					public void onRequestSuccess(String content) {
						System.out.println("登录完成");
						// loginGetCallBack parses the backend response and reports the result for
						// the given type.
						loginGetCallBack(content, type);
					}

					@Override
					public void onRequestError(String errorMsg) {
						System.out.println("登录错误");
						if (loginType == 1) {
							tgPlatFormListener.LoginCallback(2, new Bundle());
						} else {
							tgPlatFormListener
									.ChangeAccountCallback(2, new Bundle());
						}
					}
				}, init, false);
	}

	/**
	 * 注销流程
	 */
	public void loginOut(TgPlatFormListener listener) {
		// The online-statistics request is sent and its result is ignored.
		requestManager.statisticsOnline(false, context, init,
				new RequestCallBack() {

					@Override
					public void onRequestSuccess(String content) {

					}

					@Override
					public void onRequestError(String errorMsg) {

					}

					@Override
					public void onRequestTimeout(String errorMsg) {

					}
				});
		LoginInfomayi.zhognshangUid = "";
		LoginInfomayi.zhognshangToken = "";// 清除登陆信息
		LoginInfomayi.zhognshangAccount = "";
		// Logout is reported to initListener (inherited) as success right after the static login
		// fields are cleared, without waiting for the request.
		initListener.LoginOutCallback(1, new Bundle());
	}

	/************************** 官方生命周期函数接入 **************************************/

	@Override
	public void onStart() {
		// Each lifecycle override calls super first and then forwards the same event to
		// WXCommPlatform with the stored Activity.
		super.onStart();
		WXCommPlatform.getInstance().onStart((Activity) context);
	}

	@Override
	public void onResume() {
		super.onResume();
		WXCommPlatform.getInstance().onResume((Activity) context);
	}

	@Override
	public void onPause() {
		super.onPause();
		WXCommPlatform.getInstance().onPause((Activity) context);
	}

	@Override
	public void onStop() {
		super.onStop();
		WXCommPlatform.getInstance().onStop((Activity) context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WXCommPlatform.getInstance().onDestroy((Activity) context);

	}

	@Override
	public void onRestart() {
		super.onRestart();
		WXCommPlatform.getInstance().onRestart((Activity) context);
	}

	/**
	 * Forwarding activity results lets the SDK finish flows it started, such as its login or
	 * payment screens.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WXCommPlatform.getInstance().onActivityResult((Activity) context,
				requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WXCommPlatform.getInstance().onConfigurationChanged((Activity) context,
				newConfig);
	}

	@Override
	public void onSaveInstanceSate(Bundle bundle) {
		super.onSaveInstanceSate(bundle);
		WXCommPlatform.getInstance().onSaveInstanceState((Activity) context,
				bundle);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WXCommPlatform.getInstance().onNewIntent((Activity) context, intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WXCommPlatform.getInstance().onRequestPermissionsResult(
				(Activity) context, requestCode, permissions, grantResults);
	}

}
