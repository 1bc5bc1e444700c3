package com.wx.platform;

import android.app.Application;

/**
 * WXApplication 的基类
 */
public class WXProxyApplication extends Application {
}
