/*
 * Sends requests to the ZS server. Each public method fills RequestParams with its own fields.
 * Most also add the uid currently stored in LoginInfomayi, which is "" before login, and the login
 * call uses the uid it is given. post then adds the site, builds the URL from the host plus a
 * path, and runs WXRequest.http with the form-encoded parameters on a new thread. For a non-null
 * callback, exactly one result method is then called on the main thread.
 */
package com.lanvadex.msdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.wx.platform.common.WXRequest;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * ZS 服务端的请求：在后台线程 POST 到 InitBeanmayi 的地址，结果在主线程回调
 */
public class RequestManager {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread started the
     * request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * ZS 登录：以平台的 uid、session 换取 ZS 的 uid、token 和账号
     */
    public void loginPlatformRequst(RequestParams params, String uid, String sid, String account, LoginInfomayi loginInfo,
                                    RequestCallBack callBack, InitBeanmayi init, boolean isAuto) {
        params.put("uid", uid);
        params.put("sid", sid);
        params.put("account", account);
        post(init, "/login", params, callBack);
    }

    /**
     * 在线统计：online 为 false 时表示下线
     */
    public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("uid", LoginInfomayi.zhognshangUid);
        // The boolean is sent as "1" or "0".
        params.put("online", online ? "1" : "0");
        post(init, "/online", params, callBack);
    }

    /**
     * ZS 下单，回答的 order 是订单号
     */
    public void createOrder(RequestParams params, InitBeanmayi init, RequestCallBack callBack) {
        // This changes the caller's params: afterwards it holds uid and, from post, site.
        // ZsPlatform.pay relies on this when it passes the same object on to payPaltform.
        params.put("uid", LoginInfomayi.zhognshangUid);
        post(init, "/order", params, callBack);
    }

    /**
     * 上报游戏事件和角色数据
     */
    public void sendRoleInfo(String event, HashMap<String, String> info, InitBeanmayi init, RequestCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("event", event);
        params.put("uid", LoginInfomayi.zhognshangUid);
        // Entries from info go in after event and uid, so an info key named "uid" or "event"
        // replaces those values in their original position.
        for (Map.Entry<String, String> entry : info.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        post(init, "/role", params, callBack);
    }

    /**
     * callBack 为 null 时不回调
     */
    private void post(InitBeanmayi init, String path, final RequestParams params, final RequestCallBack callBack) {
        // Added last, so it replaces any "site" value a caller put in params.
        params.put("site", init.getSite());
        // For example, host "h" and path "/order" give "h/order".
        final String url = init.getHost() + path;
        // Each request gets a new thread; nothing pools or cancels these threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = null;
                String error = null;
                boolean timeout = false;
                try {
                    content = WXRequest.http(url, params.toString());
                } catch (SocketTimeoutException e) {
                    timeout = true;
                    error = "请求超时";
                } catch (Exception e) {
                    error = "请求失败:" + e;
                }
                // The request has already been sent, so a null callback only skips the reply.
                if (callBack == null) {
                    return;
                }
                // Copied into final locals so the main-thread runnable can capture them.
                final String result = content;
                final String message = error;
                final boolean timedOut = timeout;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any non-null content counts as success; the caller decides whether the
                        // body reports an error. If http returns null without throwing,
                        // onRequestError receives a null message.
                        if (result != null) {
                            callBack.onRequestSuccess(result);
                        } else if (timedOut) {
                            callBack.onRequestTimeout(message);
                        } else {
                            callBack.onRequestError(message);
                        }
                    }
                });
            }
        }).start();
    }
}
