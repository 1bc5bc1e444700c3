/*
 * Abstract base for a channel plugin. Subclasses must implement the account actions (init, login,
 * switch, logout, exit), payment, and the handlers that receive a channel's login or payment
 * outcome. Every Activity lifecycle hook is an empty default, so a plugin overrides only the ones
 * its channel SDK needs.
 */
package com.wx.platform.abs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.wx.platform.callback.WXUserCallBackListener;
import com.wx.platform.model.WXPayInfo;

import java.util.Map;

/**
 * 渠道插件的基类：控制中心调用的渠道功能，渠道结果的上报方法，以及空的生命周期方法
 */
public abstract class IPlugin {

    /** 初始化，结果交给 WXControlCenter.onInitSuccess */
    public abstract void init(Activity activity);

    /** 登录，结果交给 onLoginNew / onLoginLow / onPlay800Login */
    public abstract void login(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract void logout(Activity activity);

    /**
     * 支付
     * @param order 服务端创建的订单参数（含 p8_order_id）
     */
    public abstract void pay(Activity activity, WXPayInfo payInfo, Map<String, String> order);

    public abstract void exit(Activity activity);

    public abstract void setChannelProperty(String userId, String user_name);

    /**
     * The three login handlers take different inputs. This one takes a session id, while
     * onLoginLow and onLoginNew instead take a WXUserCallBackListener for users who must complete
     * real-name verification.
     */
    public abstract void onPlay800Login(String userId, String user_name, String sessionId, Map<String, String> channel);

    public abstract void onLoginLow(String userId, String user_name, Map<String, String> channel, WXUserCallBackListener userCallBackListener);

    public abstract void onLoginNew(String userId, String user_name, Map<String, String> channel, WXUserCallBackListener userCallBackListener);

    /**
     * Takes the server-side order id, under the same p8_order_id key that WXRequest.onPaySucceed
     * and checkOrder send.
     */
    public abstract void payHandler(String p8_order_id);

    /************************** 生命周期 **************************************/

    public void onStart(Activity activity) {
    }

    /**
     * The lifecycle hooks are no-ops here, so callers can invoke any of them on any plugin. A
     * subclass overrides only the ones its channel needs.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
