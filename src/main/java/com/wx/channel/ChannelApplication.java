/*
 * Every IApplication hook is empty, so the application-level calls into this channel have no
 * effect.
 */
package com.wx.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.wx.platform.abs.IApplication;

/**
 * 本渠道没有需要在 Application 中初始化的 SDK
 */
public class ChannelApplication implements IApplication {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
