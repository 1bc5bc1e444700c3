/*
 * Channel implementation used by WXControlCenter. init, logout and switchAccount report success
 * straight away. login asks for an account in a dialog and passes it to onLoginNew. pay opens no
 * payment screen of its own; it asks the server whether the p8 order is paid and reports the
 * result.
 */
package com.wx.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.wx.platform.abs.IChannel;
import com.wx.platform.callback.WXChannelCallBackListener;
import com.wx.platform.common.WXRequest;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.WXPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 本包的渠道：账号登录对话框，支付以服务端的订单查询为准
 */
public class Channel extends IChannel {

    @Override
    public void init(Activity activity) {
        WXControlCenter.getInstance().onInitSuccess();
    }

    /**
     * 输入账号后交给 onLoginNew；账号为空时走 IChannel 的登录失败
     */
    @Override
    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userId = account.getText().toString().trim();
                        // The trimmed text is used as both the user id and the user name, with an
                        // empty extra map and null.
                        onLoginNew(userId, userId, new HashMap<String, String>(), null);
                    }
                }).show();
    }

    @Override
    public void switchAccount(Activity activity) {
        // Logout is reported before the new login dialog appears.
        logout(activity);
        login(activity);
    }

    @Override
    public void logout(Activity activity) {
        WXControlCenter.getInstance().onLogoutSuccess();
    }

    /**
     * 查询 p8 订单：已支付时 payHandler 后回调成功，未支付时回调失败
     */
    @Override
    public void pay(Activity activity, WXPayInfo payInfo, Map<String, String> order) {
        // If the order map has no "p8_order_id", null is passed to checkOrder.
        final String p8OrderId = order.get("p8_order_id");
        WXRequest.checkOrder(p8OrderId, new WXChannelCallBackListener() {
            @Override
            public void orderSuccess(Map<String, String> data) {
                // Only the exact string "1" counts as paid. Any other value, or a missing one,
                // reports "订单未支付", and payHandler runs before success is reported.
                if ("1".equals(data.get("paid"))) {
                    payHandler(p8OrderId);
                    WXControlCenter.getInstance().onPaySuccess();
                } else {
                    WXControlCenter.getInstance().onPayFailure("订单未支付");
                }
            }

            @Override
            public void orderFailure(String error) {
                WXControlCenter.getInstance().onPayFailure(error);
            }
        });
    }
}
