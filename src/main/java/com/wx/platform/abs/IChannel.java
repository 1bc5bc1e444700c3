/*
 * Gives channel implementations shared login and payment handling, and creates the concrete
 * subclass com.wx.channel.Channel once by reflection for getInstance. Login results from a channel
 * SDK enter through onPlay800Login, onLoginLow or onLoginNew. Each records the user in the static
 * channel_id and channel_name, builds a WXUser, and reports success or failure to WXControlCenter.
 * The two onLogin variants call P8SDK.createUser and finish inside the PCreateUserListener
 * registered just before. There, a non-empty idcard sends the user through authentication before
 * success is reported. payHandler reports each paid order, but notifies WXInterface only for the
 * first payment recorded under a channel_id.
 */
package com.wx.platform.abs;

import android.app.Activity;
import android.text.TextUtils;

import com.jalralio.sdk.P8SDK;
import com.jalralio.sdk.callback.PCreateUserListener;
import com.wx.common.tools.LogTools;
import com.wx.common.tools.SpTools;
import com.wx.platform.callback.WXAuthenticateCallListener;
import com.wx.platform.callback.WXUserCallBackListener;
import com.wx.platform.common.WXRequest;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.control.WXInterface;
import com.wx.platform.model.WXUser;
import com.wx.platform.utils.WXGetUserInfoJson;

import java.util.Map;

/**
 * 渠道包的功能接口，主要功能有：初始化（init）、登录（login）、支付（pay）、退出（exit）
 * 渠道包的 Channel.java 必须继承实现此抽象类，此抽象类继承自 IPlugin
 */
public abstract class IChannel extends IPlugin {

    private static IChannel instance;
    private static final String channel_class = "com.wx.channel.Channel";
    public static String channel_id;
    public static String channel_name;

    /**
     * Returns null and leaves instance unset when the class cannot be loaded or constructed, so a
     * later call tries the reflection again.
     */
    public static IChannel getInstance() {
        try {
            if (instance == null) {
                //反射创建对象
                instance = (IChannel) Class.forName(channel_class).getConstructor().newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return instance;
    }

    /**
     * (必须接入)功能：退出游戏，通知控制中心游戏退出。
     *
     * @param activity 上下文
     */
    @Override
    public void exit(Activity activity) {
        WXControlCenter.getInstance().onGameExit();
    }

    @Override
    public void setChannelProperty(String userId, String user_name) {
        IChannel.channel_id = userId;
        // A blank name becomes a placeholder built from the id; for example, userId "42" with an
        // empty name gives "用户42".
        IChannel.channel_name = TextUtils.isEmpty(user_name) ? "用户" + userId : user_name;
    }

    @Override
    public void onPlay800Login(String userId, String user_name, String sessionId, Map<String, String> channel) {
        // A missing user id or channel map counts as a failed login, and no user properties are
        // changed.
        if (TextUtils.isEmpty(userId) || channel == null) {
            //登录失败
            WXControlCenter.getInstance().onLoginFailure("登录失败,请重新登录");
        } else {
            //登录成功
            setChannelProperty(userId, user_name);

            // Writes the id into the caller's map, which then travels inside the WXUser.
            channel.put("uid", userId);

            // The channel id and channel name are fixed literals in this path, not values taken
            // from the SDK.
            WXUser user = WXGetUserInfoJson.getWxUser(userId, user_name, sessionId, "116", "Play800", channel);

            WXControlCenter.getInstance().onLoginSuccess(user);
        }
    }

    /**
     * (必须接入)功能：登录游戏，主要用于根据渠道SDK的返回值，通知Play800SDK的登录结果
     */
    @Override
    public void onLoginLow(final String userId, String user_name, final Map<String, String> channel, WXUserCallBackListener userCallBackListener) {
        if (TextUtils.isEmpty(userId) || channel == null) {
            //登录失败
            WXControlCenter.getInstance().onLoginFailure("登录失败,请重新登录");
        } else {

            setChannelProperty(userId, user_name);

            // The listener is registered before createUser below because the result of that call
            // arrives only through this listener.
            P8SDK.getInstance().setCreateUserListener(new PCreateUserListener() {

                @Override
                public void onCreateSuccess(String officialId, String channelUserName, String session, String channelId, String channelName, String idcard) {
                    // In this variant the uid stays the channel's own userId, while the name,
                    // session and channel fields come from the create result.
                    channel.put("uid", userId);
                    WXUser user = WXGetUserInfoJson.getWxUser(userId, channelUserName, session, channelId, channelName, channel);
                    if (!TextUtils.isEmpty(idcard)) {
                        // With a non-empty idcard, a caller-supplied listener takes over
                        // authentication. Without one, the private authenticate flow runs and
                        // reports login success itself.
                        if (userCallBackListener == null) {
                            authenticate(user);
                        } else {
                            userCallBackListener.authenticate(user);
                        }
                    } else {
                        WXControlCenter.getInstance().onLoginSuccess(user);
                    }
                }

                @Override
                public void onCreateFailure(String error) {
                    WXControlCenter.getInstance().onLoginFailure(error);
                }

            });
            P8SDK.getInstance().createUser(userId, user_name);
        }
    }

    /**
     * (必须接入)功能：登录游戏，主要用于根据渠道SDK的返回值，通知Play800SDK的登录结果
     */
    @Override
    public void onLoginNew(String userId, String user_name, final Map<String, String> channel, WXUserCallBackListener userCallBackListener) {
        if (TextUtils.isEmpty(userId) || channel == null) {
            //登录失败
            WXControlCenter.getInstance().onLoginFailure("登录失败,请重新登录");
        } else {

            // Unlike onLoginLow, user properties are set only after createUser succeeds, and they
            // use officialId rather than the channel's userId.
            P8SDK.getInstance().setCreateUserListener(new PCreateUserListener() {

                @Override
                public void onCreateSuccess(String officialId, String channelUserName, String session, String channelId, String channelName, String idcard) {
                    //设置用户信息
                    setChannelProperty(officialId, channelUserName);

                    channel.put("uid", officialId);
                    WXUser user = WXGetUserInfoJson.getWxUser(officialId, channelUserName, session, channelId, channelName, channel);
                    if (!TextUtils.isEmpty(idcard)) {
                        if (userCallBackListener == null) {
                            authenticate(user);
                        } else {
                            userCallBackListener.authenticate(user);
                        }
                    } else {
                        WXControlCenter.getInstance().onLoginSuccess(user);
                    }
                }

                @Override
                public void onCreateFailure(String error) {
                    WXControlCenter.getInstance().onLoginFailure(error);
                }

            });
            P8SDK.getInstance().createUser(userId, user_name);
        }
    }

    @Override
    public void payHandler(String p8_order_id) {
        //支付成功
        WXRequest.onPaySucceed(p8_order_id);
        // The stored boolean keyed by channel_id marks that the first-payment notice was sent. A
        // user's first order sets the flag and calls WXInterface.payHandler; later orders only
        // report success. Nothing is flagged while channel_id is still empty.
        if (!TextUtils.isEmpty(channel_id) && !SpTools.getInstance().getBoolean(channel_id)) {
            SpTools.getInstance().putBoolean(channel_id, true);
            WXInterface.getInstance().payHandler();
        }
    }

    /**
     * 实名认证
     */
    private void authenticate(final WXUser user) {
        LogTools.e("", "loading play800 authenticate");
        // Both a successful and a cancelled authentication end in login success, so cancelling
        // never blocks login, and the returned value is ignored.
        WXControlCenter.getInstance().authenticate(new WXAuthenticateCallListener() {
            @Override
            public void onAuthenticationSucceed(String real) {
                WXControlCenter.getInstance().onLoginSuccess(user);
            }

            @Override
            public void onAuthenticationCancel() {
                WXControlCenter.getInstance().onLoginSuccess(user);
            }
        });
    }
}
