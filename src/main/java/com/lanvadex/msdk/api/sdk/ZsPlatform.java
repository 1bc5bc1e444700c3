/*
 * Base class for a platform. It holds the context, the ZSmultil settings, the game's listener and
 * a RequestManager that subclasses share, and subclasses fill in the abstract hooks with their own
 * SDK calls. initSdk passes the exit flag to initPaltform, and login starts loginPaltform with
 * fresh parameters and type 1. loginGetCallBack parses a ZS login reply into LoginInfomayi and
 * reports it. pay places an order first and hands the parsed reply to payPaltform. Every failure
 * reports code 2.
 */
package com.lanvadex.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestManager;
import com.lanvadex.msdk.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台的基类：ZS 服务端的登录、下单、上报，各平台实现自己的 SDK 部分。回调 code 1 成功，2 失败
 */
public abstract class ZsPlatform {

    protected Context context;
    protected InitBeanmayi init;
    protected TgPlatFormListener initListener;
    protected RequestManager requestManager;
    protected boolean upingData25g;

    public ZsPlatform(Context context, InitBeanmayi init, TgPlatFormListener initListener) {
        this.context = context;
        this.init = init;
        this.initListener = initListener;
        // Each platform instance owns its own RequestManager, used here by pay and
        // sendInfoAboutGame.
        this.requestManager = new RequestManager();
    }

    protected abstract void polling_judge();

    public abstract void tgpla_qq_members(HashMap<String, String> params, TgQQvipListener listener);

    protected abstract void game_more_realname();

    protected abstract void game_more_realname_login(Bundle bundle, int type);

    protected abstract void overTimePlatfromDeal();

    protected abstract void initPaltform(TgPlatFormListener listener, boolean exit);

    protected abstract void loginPaltform(RequestParams params, LoginInfomayi loginInfo, int loginType);

    protected abstract void payPaltform(RequestParams params, Context payContext, HashMap<String, String> payBundle, JSONObject payJson);

    public abstract void changeAccount1(Context context);

    public abstract void exitGame(Context context);

    /** 注销 */
    public abstract void loginOut(TgPlatFormListener listener);

    /**
     * 开始平台的初始化，带上 ZSmultil 的退出开关
     */
    public void initSdk() {
        initPaltform(initListener, init.isExit());
    }

    public void login() {
        // Type 1 matches loginGetCallBack's test, which reports type 1 through LoginCallback.
        loginPaltform(new RequestParams(), new LoginInfomayi(), 1);
    }

    /**
     * 先在 ZS 服务端下单，再把回答交给平台支付
     */
    public void pay(final Context payContext, final HashMap<String, String> payBundle) {
        final RequestParams params = new RequestParams();
        // The entries are copied, so the uid and site keys that createOrder and post add go into
        // params and the caller's map is left unchanged.
        for (Map.Entry<String, String> entry : payBundle.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        requestManager.createOrder(params, init, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String content) {
                try {
                    // payPaltform receives params, which by now also holds uid and site, together
                    // with the raw bundle. A reply that is not valid JSON becomes pay failure 2.
                    payPaltform(params, payContext, payBundle, new JSONObject(content));
                } catch (JSONException e) {
                    // This runs on the main thread, because RequestManager posts its callbacks
                    // there.
                    initListener.payCallback(2, new Bundle());
                }
            }

            @Override
            public void onRequestError(String errorMsg) {
                initListener.payCallback(2, new Bundle());
            }

            @Override
            public void onRequestTimeout(String errorMsg) {
                initListener.payCallback(2, new Bundle());
            }
        });
    }

    /**
     * ZS 登录的回答：成功时保存 uid、token 和账号。type 1 是登录，其他是切换账号
     */
    public void loginGetCallBack(String content, int type) {
        Bundle bundle = new Bundle();
        // The code starts as failure. It becomes 1 only when "code" is 0 and all three data fields
        // are present; a missing "code" reads as -1.
        int code = 2;
        try {
            JSONObject json = new JSONObject(content);
            // For example, {"code":0,"data":{"uid":"u1","token":"t1","account":"a1"}} stores the
            // three values, fills the bundle and gives code 1, while {"code":5} gives code 2 with
            // an empty bundle.
            if (json.optInt("code", -1) == 0) {
                JSONObject data = json.getJSONObject("data");
                LoginInfomayi.zhognshangUid = data.getString("uid");
                LoginInfomayi.zhognshangToken = data.getString("token");
                LoginInfomayi.zhognshangAccount = data.getString("account");
                bundle.putString("uid", LoginInfomayi.zhognshangUid);
                bundle.putString("token", LoginInfomayi.zhognshangToken);
                bundle.putString("account", LoginInfomayi.zhognshangAccount);
                code = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is called exactly once, whatever the parse result; type only chooses which
        // method is called.
        if (type == 1) {
            initListener.LoginCallback(code, bundle);
        } else {
            initListener.ChangeAccountCallback(code, bundle);
        }
    }

    /**
     * 向 ZS 服务端上报游戏事件
     */
    public void sendInfoAboutGame(String methodName, HashMap<String, String> submitParams) {
        // A null callback means the request is still sent but its reply is dropped.
        requestManager.sendRoleInfo(methodName, submitParams, init, null);
    }

    /**
     * 退出时清除登录信息
     */
    public void destroy() {
        // These are static fields, so the reset affects every reader, including ZSwanCore's
        // account view. onDestroy below does not call this.
        LoginInfomayi.zhognshangUid = "";
        LoginInfomayi.zhognshangToken = "";
        LoginInfomayi.zhognshangAccount = "";
    }

    /************************** 生命周期 **************************************/

    public void onStart() {
    }

    /**
     * The lifecycle hooks here, onStart included, are empty, so a subclass overrides only the ones
     * it needs.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceSate(Bundle bundle) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
