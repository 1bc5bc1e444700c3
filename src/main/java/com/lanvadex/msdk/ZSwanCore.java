/*
 * Singleton facade the game calls for the ZS platform. init loads key=value properties from the
 * assets file ZSmultil into InitBeanmayi, builds a Play800 platform around them and starts
 * initSdk. Every other method except showFolatcent forwards to that platform, so init must run
 * first. showFolatcent adds a text view to the current activity that shows the account stored in
 * LoginInfomayi.
 */
package com.lanvadex.msdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.sdk.Play800;
import com.lanvadex.msdk.api.sdk.ZsPlatform;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * ZS SDK 入口：读取 assets 的 ZSmultil，创建平台（Play800）并把游戏的调用交给它
 */
public class ZSwanCore {

    private static ZSwanCore instance;
    private ZsPlatform platform;
    private Activity activity;
    private TgPlatFormListener listener;
    /** 登录后显示账号的悬浮窗 */
    private TextView folat;

    public static synchronized ZSwanCore getInstance() {
        if (instance == null) {
            instance = new ZSwanCore();
        }
        return instance;
    }

    /**
     * @param params 游戏的附加参数，本平台不使用
     */
    public void init(Activity activity, String params, TgPlatFormListener listener) {
        // The activity is kept for showFolatcent, and the listener is kept for zhuxiao.
        this.activity = activity;
        this.listener = listener;
        Properties p = new Properties();
        try {
            // If the file is missing or cannot be parsed, the stack trace is printed and the
            // defaults below apply: site "", host "" and exit false.
            InputStream in = activity.getAssets().open("ZSmultil");
            p.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        InitBeanmayi bean = new InitBeanmayi();
        bean.setSite(p.getProperty("site", ""));
        bean.setHost(p.getProperty("host", ""));
        // parseBoolean(null) is false, and only "true" in any letter case gives true.
        bean.setExit(Boolean.parseBoolean(p.getProperty("isexit")));
        // Each init replaces the platform, so later calls go to the newest instance.
        platform = new Play800(activity, bean, listener);
        platform.initSdk();
    }

    public void login(Activity activity) {
        platform.login();
    }

    public void changeAccount(Activity activity) {
        platform.changeAccount1(activity);
    }

    public void pay(Activity activity, HashMap<String, String> payInfo) {
        platform.pay(activity, payInfo);
    }

    /** 注销 */
    public void zhuxiao(Activity activity) {
        // Passes the listener given to init.
        platform.loginOut(listener);
    }

    public void exitGame(Activity activity) {
        platform.exitGame(activity);
    }

    public void sendInfoAboutGame(String methodName, HashMap<String, String> params) {
        platform.sendInfoAboutGame(methodName, params);
    }

    /**
     * 显示（或更新）悬浮窗中登录的账号
     */
    public void showFolatcent() {
        // A new view is built on the first call, or when the view was created for an earlier
        // activity, so it always sits in the current activity. Otherwise only the text is updated.
        if (folat == null || folat.getContext() != activity) {
            folat = new TextView(activity);
            folat.setBackgroundColor(Color.DKGRAY);
            folat.setTextColor(Color.WHITE);
            folat.setPadding(12, 8, 12, 8);
            // Placed over the content at the start edge, vertically centred, and sized to its
            // text.
            activity.addContentView(folat, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        // Before login, or after ZsPlatform.destroy, this shows "".
        folat.setText(LoginInfomayi.zhognshangAccount);
    }

    /************************** 生命周期 **************************************/

    public void onStart() {
        // Each lifecycle method forwards to the platform. ZsPlatform's own versions do nothing, so
        // only a subclass override has any effect.
        platform.onStart();
    }

    public void onRestart() {
        platform.onRestart();
    }

    public void onResume() {
        platform.onResume();
    }

    public void onPause() {
        platform.onPause();
    }

    public void onStop() {
        platform.onStop();
    }

    public void onDestroy() {
        platform.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        platform.onNewIntent(intent);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        platform.onWindowFocusChanged(hasFocus);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        platform.onConfigurationChanged(newConfig);
    }
}
