/*
 * Singleton entry point for the game. Every call, lifecycle callbacks included, goes unchanged to
 * WXControlCenter's instance, and this class keeps no state of its own. The game's Activity is
 * passed along on each call, so the center always gets the activity that made the call.
 */
package com.wx.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.callback.WXShareListener;
import com.wx.platform.callback.WXSwitchListener;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;

/**
 * 游戏调用的 SDK 入口，全部交给 WXControlCenter
 */
public class WXCommPlatform {

    private static WXCommPlatform instance;

    public static synchronized WXCommPlatform getInstance() {
        if (instance == null) {
            instance = new WXCommPlatform();
        }
        return instance;
    }

    private WXControlCenter center() {
        // The instance is looked up on every call rather than cached, so this class holds no
        // reference to the center.
        return WXControlCenter.getInstance();
    }

    /** 初始化 */
    public void onCreate(Activity activity, WXInitListener listener) {
        center().init(activity, listener);
    }

    /** 监听悬浮窗注销账号 */
    public void addAccountListener(WXAccountListener listener) {
        center().setAccountListener(listener);
    }

    public void login(Activity activity, WXLoginListener listener) {
        center().login(activity, listener);
    }

    public void pay(Activity activity, WXPayInfo payInfo, WXPayListener listener) {
        center().pay(activity, payInfo, listener);
    }

    /** 上报角色数据 */
    public void submitRoleData(Activity activity, SubmitData data) {
        center().submitRoleData(activity, data);
    }

    public void logout(Activity activity, WXLogoutListener listener) {
        center().logout(activity, listener);
    }

    public void switchAccount(Activity activity, WXSwitchListener listener) {
        center().switchAccount(activity, listener);
    }

    public void exit(Activity activity, WXExitListener listener) {
        center().exit(activity, listener);
    }

    public void share(Activity activity, String title, String content, String url, String imagePath, String imageUrl, WXShareListener listener) {
        // All seven arguments are passed as given; both an image path and an image URL are
        // forwarded.
        center().share(activity, title, content, url, imagePath, imageUrl, listener);
    }

    /************************** 生命周期 **************************************/

    public void onStart(Activity activity) {
        // Like the rest of this section, this passes the Activity together with the callback's own
        // arguments.
        center().onStart(activity);
    }

    public void onResume(Activity activity) {
        center().onResume(activity);
    }

    public void onPause(Activity activity) {
        center().onPause(activity);
    }

    public void onStop(Activity activity) {
        center().onStop(activity);
    }

    public void onRestart(Activity activity) {
        center().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        center().onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        center().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        center().onConfigurationChanged(activity, newConfig);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        // State is saved here and restored by onRestoreInstanceState; both pass the same activity.
        center().onSaveInstanceState(activity, outState);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        center().onRestoreInstanceState(activity, savedInstanceState);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        center().onNewIntent(activity, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        center().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
