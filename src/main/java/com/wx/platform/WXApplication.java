/*
 * Forwards Application lifecycle events to an optional IApplication that is loaded by reflection
 * from com.wx.channel.ChannelApplication. attachBaseContext first hands the context to
 * WXControlCenter.initConfig, then loads the plugin and forwards the base context to it. onCreate
 * and onConfigurationChanged forward later events only if that load succeeded. onCreate also
 * notifies WXInterface.applicationCreate, after the plugin's own onCreate has run.
 */
package com.wx.platform;

import android.content.Context;
import android.content.res.Configuration;

import com.wx.common.tools.LogTools;
import com.wx.platform.abs.IApplication;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.control.WXInterface;

/**
 * 基类Application责任链
 */
public class WXApplication extends WXProxyApplication {
    private static final String TAG = "WXApplication";
    //渠道包参数类, PS：这个类的名称不能变
    private static final String CLASS_NAME = "com.wx.channel.ChannelApplication";
    //渠道包接口类 IApplication
    private IApplication iApplication;

    /**
     * 调用函数顺序：attachBaseContext->onCreate->onConfigurationChanged
     **/

    @Override
    public void onCreate() {
        super.onCreate();

        // iApplication is set in attachBaseContext, which runs before onCreate. If the class was
        // absent or failed to load, it stays null, and neither the plugin nor WXInterface is told
        // of onCreate.
        if (iApplication != null) {
            LogTools.e(TAG, "onCreate");
            iApplication.onCreate(this);
            WXInterface.getInstance().applicationCreate(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //向控制中心提初始化配置项
        initConfig(base);
        //加载渠道插件
        iApplication = initApplicationPlugin();

        // The plugin receives the same base context after initConfig has already used it.
        if (null != iApplication) {
            LogTools.e(TAG, "attachBaseContext");
            iApplication.attachBaseContext(base);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (iApplication != null) {
            LogTools.e(TAG, "onConfigurationChanged");
            iApplication.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 获取游戏应用类IApplication.  SDK只负责代理，不要管理渠道初始化
     *
     * @return IApplication
     */
    private IApplication initApplicationPlugin() {
        IApplication iApplication;
        // Any failure here is caught and yields null, for example a missing class, a class without
        // a public no-argument constructor, or one that does not implement IApplication (a
        // ClassCastException). The app then runs without a channel plugin.
        try {
            //反射实现实例化对象（Java对象反射机制，可以直接创建java对象，并且调用类对象内部的方法
            iApplication = (IApplication) Class.forName(CLASS_NAME).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            iApplication = null;
        }
        return iApplication;
    }

    /**
     * 向控制中心初始化配置项
     */
    private void initConfig(Context context) {
        WXControlCenter.getInstance().initConfig(context);
    }
}
