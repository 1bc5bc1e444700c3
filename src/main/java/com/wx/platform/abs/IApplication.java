/*
 * The application-level hooks a channel package supplies. ChannelApplication implements all three
 * as empty methods.
 */
package com.wx.platform.abs;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道包的 Application 接口，WXApplication 按 attachBaseContext->onCreate->onConfigurationChanged 调用
 */
public interface IApplication {

    void onCreate(Application application);

    void attachBaseContext(Context base);

    void onConfigurationChanged(Configuration newConfig);
}
