/*
 * Sends form-encoded requests to the configured servers and reports parsed results back. Each
 * public request method builds a body and hands it to send(): params() builds URL-encoded bodies
 * for the order calls, and record() plus field() build backtick-separated bodies for the log
 * calls. send() runs http() on a new thread, checks the JSON answer's code, flattens data into a
 * string map with toMap(), and posts orderSuccess or orderFailure to the main thread. The WXConfig
 * base URLs must already be filled by WXControlCenter.initConfig when a request is built.
 */
package com.wx.platform.common;

import android.os.Handler;
import android.os.Looper;

import com.elsavia.tagent.PublicParams;
import com.wx.common.tools.LogTools;
import com.wx.miit.WXMiitmdid;
import com.wx.platform.abs.IChannel;
import com.wx.platform.callback.WXChannelCallBackListener;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 与服务端的请求：在后台线程发出，结果在主线程回调。
 * 服务端的回答是 {"code":0,"data":{...}}；code 不为 0 时 msg 是失败信息。
 */
public class WXRequest {

    private static final String TAG = "WXRequest";
    /**
     * Milliseconds. It applies separately to connecting and to each read, so a stalled request
     * fails after 10 seconds in either phase.
     */
    private static final int TIMEOUT = 10000;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever worker thread
     * finished the request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** 日志里 PublicParams 的各项 */
    private static final String[] RECORD_KEYS = {"app_id", "app_name", "app_ch", "user_id", "imei", "android_id",
            "mac", "ip_ua", "prd_pkg", "prd_ver", "sdk_ver", "rom", "asdk", "tsdk", "ml", "bd", "fr", "cpu", "apn", "ap", "tmem"};

    /**
     * 创建订单，成功时 data 含 p8_order_id
     */
    public static void createOrder(WXPayInfo info, WXChannelCallBackListener listener) {
        // Numeric fields go out as decimal strings, so a price of 600 becomes "600". Any null
        // string field is sent empty because params() replaces null with "". The body is non-null,
        // so this is a POST.
        send(WXConfig.HOST + WXConfig.APP_SERVER_URL_CREATE_ORDER, params("app_id", WXControlCenter.getInstance().getAppId(),
                "channel_id", WXControlCenter.getInstance().getChannelId(), "uid", IChannel.channel_id,
                "order_id", info.getOrderId(), "price", String.valueOf(info.getPrice()), "ratio", String.valueOf(info.getRatio()),
                "product_id", info.getProductId(), "product_name", info.getProductName(), "product_desc", info.getProductDesc(),
                "goods_count", String.valueOf(info.getGoodsCount()), "role_id", info.getRoleId(), "role_name", info.getRoleName(),
                "server_id", info.getServerId(), "server_name", info.getServerName(), "extra_info", info.getExtraInfo()), listener);
    }

    /**
     * 通知服务端客户端支付成功
     */
    public static void onPaySucceed(String p8_order_id) {
        send(WXConfig.HOST + WXConfig.APP_SERVER_URL_PAY_SUCCESS, params("p8_order_id", p8_order_id), null);
    }

    /**
     * 查询订单是否已支付，成功时 data 的 paid 为 "1" 或 "0"
     */
    public static void checkOrder(String p8_order_id, WXChannelCallBackListener listener) {
        // Unlike the other calls, this one goes to the PAY base URL rather than HOST or DATA.
        send(WXConfig.PAY + WXConfig.PM_CHECK_PM_ORDER, params("p8_order_id", p8_order_id), listener);
    }

    /**
     * 激活日志
     */
    public static void activate() {
        send(WXConfig.DATA + WXConfig.DATA_ACTIVATE, record(), null);
    }

    /**
     * 登录日志：公共参数加上报的角色数据
     */
    public static void loginLog(SubmitData data) {
        // These fields are joined to record()'s text without URL encoding, each ending in a
        // backtick; a role_level of "12" adds "role_level=12`".
        send(WXConfig.DATA + WXConfig.DATA_LOGIN, record() + field("type_id", String.valueOf(data.getTypeId()))
                + field("role_id", data.getRoleId()) + field("role_name", data.getRoleName())
                + field("role_level", data.getRoleLevel()) + field("zone_id", data.getZoneId())
                + field("zone_name", data.getZoneName()) + field("vip", data.getVip())
                + field("party_name", data.getPartyName()) + field("create_role_time", data.getCreateRoleTime())
                + field("online_time", data.getOnLineTime()), null);
    }

    /**
     * 键值对编码成 a=1&b=2
     */
    public static String params(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        try {
            // Reads the arguments as key, value pairs. params("a", "x y", "b", null) yields
            // "a=x+y&b=", since URLEncoder turns a space into + and a null value is sent empty.
            // Keys are not encoded.
            for (int i = 0; i < keyValues.length; i += 2) {
                String value = keyValues[i + 1] == null ? "" : keyValues[i + 1];
                sb.append(i == 0 ? "" : "&").append(keyValues[i]).append("=").append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            // An odd argument count makes keyValues[i + 1] run past the end. That exception, like
            // any encoding failure, is rethrown unchecked on the caller's thread, before send()
            // starts.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * body 为 null 时 GET，否则 POST；listener 为 null 时不回调
     */
    public static void send(final String url, final String body, final WXChannelCallBackListener listener) {
        // Each call starts its own thread, so requests run concurrently and their callbacks can
        // arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = null;
                String error = null;
                try {
                    JSONObject answer = new JSONObject(http(url, body));
                    // A missing code counts as -1, so only an explicit 0 is success. An answer
                    // that is not JSON throws and lands in the catch below.
                    if (answer.optInt("code", -1) == 0) {
                        // A missing or non-object data still counts as success, with an empty map.
                        data = toMap(answer.optJSONObject("data"));
                    } else {
                        // When the server gives no msg, the fixed fallback text is reported
                        // instead.
                        error = answer.optString("msg", "请求失败");
                    }
                } catch (Exception e) {
                    LogTools.e(TAG, url + " " + e);
                    error = "网络错误";
                }
                // Calls with no listener (payment success, logs) get no callback, but their
                // failures are still logged above.
                if (listener == null) {
                    return;
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final Map<String, String> result = data;
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // At this point exactly one of result and message is non-null, so the
                        // listener receives exactly one callback.
                        if (result != null) {
                            listener.orderSuccess(result);
                        } else {
                            listener.orderFailure(message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 同步的 HTTP 请求，返回回答的正文；body 为 null 时 GET，否则 POST 表单
     */
    public static String http(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (body != null) {
            // setDoOutput switches HttpURLConnection to POST; without a body the request stays a
            // GET.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        // For HTTP error statuses getInputStream throws, and send() turns that into a network
        // error.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop. Decoding to UTF-8 happens only
        // after the whole body is collected, so multi-byte characters split across buffers stay
        // intact.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }

    /**
     * optString renders every value as text: {"paid":1,"x":true} becomes paid="1" and x="true",
     * and nested objects become their JSON text. A null json gives an empty map.
     */
    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<String, String>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /**
     * 日志的公共参数记录：PublicParams 的各项和 oaid
     */
    private static String record() {
        // Concatenates what PublicParams.buildParam returns for each key, in RECORD_KEYS order,
        // then appends oaid through field().
        StringBuilder sb = new StringBuilder();
        for (String key : RECORD_KEYS) {
            sb.append(PublicParams.buildParam(key));
        }
        return sb.append(field("oaid", WXMiitmdid.getInstance().getOAID())).toString();
    }

    private static String field(String key, String value) {
        // Produces key=value followed by a backtick, with null shown as empty; field("vip", null)
        // gives "vip=`".
        return key + "=" + (value == null ? "" : value) + "`";
    }
}
