/*
 * Application-level entry points. applicationCreate prepares device identifiers and public
 * parameters and then sends the activation log; payHandler only logs a first-payment event.
 */
package com.wx.platform.control;

import android.app.Application;

import com.elsavia.tagent.PublicParams;
import com.wx.common.tools.LogTools;
import com.wx.miit.WXMiitmdid;
import com.wx.platform.abs.IChannel;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;

/**
 * Application 启动和首次支付时的处理
 */
public class WXInterface {

    private static final String TAG = "WXInterface";
    private static WXInterface instance;

    public static synchronized WXInterface getInstance() {
        if (instance == null) {
            instance = new WXInterface();
        }
        return instance;
    }

    /**
     * 启动 OAID、公共参数，发送激活日志
     */
    public void applicationCreate(Application application) {
        // Identifier setup runs before the activation log, which appends the OAID from WXMiitmdid
        // through record().
        WXMiitmdid.getInstance().initApplication(application);
        WXMiitmdid.getInstance().setDeviceId(application);
        PublicParams.init(application);
        // Reads ids from WXControlCenter, so initConfig must run first; otherwise both ids are
        // still null here.
        PublicParams.setAppId(WXControlCenter.getInstance().getAppId());
        PublicParams.setAppName(String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager())));
        PublicParams.setAppChannel(WXControlCenter.getInstance().getChannelId());
        PublicParams.setSdkVersion(WXConfig.VERSION);
        // Sent last, after all the public parameters above are set.
        WXRequest.activate();
    }

    /**
     * 用户首次支付成功；本包没有接入广告 SDK，只记录下来
     */
    public void payHandler() {
        LogTools.e(TAG, "first payment of user " + IChannel.channel_id);
    }
}
