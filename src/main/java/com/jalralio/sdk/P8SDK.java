/*
 * Singleton that asks the server to create or look up an official user for a channel account.
 * createUser appends the app id, channel id, uid and user name, encoded by WXRequest.params, to
 * WXConfig.HOST plus the get-user path and sends the request with WXRequest.send. It then maps the
 * reply fields to the listener's success or failure method. setCreateUserListener must come before
 * createUser.
 */
package com.jalralio.sdk;

import com.jalralio.sdk.callback.PCreateUserListener;
import com.wx.platform.callback.WXChannelCallBackListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.control.WXControlCenter;

import java.util.Map;

/**
 * P8 SDK：为渠道账号创建（或查找）官方用户
 */
public class P8SDK {

    private static P8SDK instance;
    private PCreateUserListener createUserListener;

    public static synchronized P8SDK getInstance() {
        if (instance == null) {
            instance = new P8SDK();
        }
        return instance;
    }

    public void setCreateUserListener(PCreateUserListener listener) {
        createUserListener = listener;
    }

    /**
     * 结果交给 setCreateUserListener 设置的监听
     */
    public void createUser(String userId, String userName) {
        // The listener is captured when the request starts, so calling setCreateUserListener later
        // does not redirect the result of a request already sent.
        final PCreateUserListener listener = createUserListener;
        WXRequest.send(WXConfig.HOST + WXConfig.APP_SERVER_URL_GETUSER + WXRequest.params("app_id", WXControlCenter.getInstance().getAppId(),
                "channel_id", WXControlCenter.getInstance().getChannelId(), "uid", userId, "user_name", userName), null,
                new WXChannelCallBackListener() {
                    @Override
                    public void orderSuccess(Map<String, String> data) {
                        // Each value is read from the reply map by key; a missing key reaches the
                        // listener as null.
                        listener.onCreateSuccess(data.get("officialId"), data.get("name"), data.get("session"),
                                data.get("channelId"), data.get("channelName"), data.get("idcard"));
                    }

                    @Override
                    public void orderFailure(String error) {
                        listener.onCreateFailure(error);
                    }
                });
    }
}
