/*
 * Singleton hub between the game and the loaded channel. Each game-facing action stores the game's
 * listener and the current Activity, then fetches the channel through IChannel.getInstance(). If
 * no channel is loaded it fails at once; otherwise it starts the channel's action, and the on*
 * methods later deliver results to the stored listener. Payment first creates a server order
 * through WXRequest. A successful login shows a floating name button that can log the user out.
 * The lifecycle methods just forward to the channel when one exists.
 */
package com.wx.platform.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elsavia.tagent.PublicParams;
import com.wx.common.tools.LogTools;
import com.wx.common.tools.SpTools;
import com.wx.platform.abs.IChannel;
import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXAuthenticateCallListener;
import com.wx.platform.callback.WXChannelCallBackListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.callback.WXShareListener;
import com.wx.platform.callback.WXSwitchListener;
import com.wx.platform.common.WXConfig;
import com.wx.platform.common.WXRequest;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

/**
 * 控制中心：保存游戏的监听和当前 Activity，经 IChannel.getInstance() 调用渠道，并把渠道的结果交给游戏
 */
public class WXControlCenter {

    private static final String TAG = "WXControlCenter";
    /** assets 中的配置文件 */
    private static final String CONFIG_FILE = "wx_config.properties";
    /**
     * Failure text given to the game whenever IChannel.getInstance() returns null.
     */
    private static final String NO_CHANNEL = "渠道加载失败";
    /**
     * Reported as the platform for every share result, both success and failure.
     */
    private static final String SHARE_PLATFORM = "android";
    private static WXControlCenter instance;

    /**
     * Both ids are null until initConfig runs. They become empty strings if the config file lacks
     * them or cannot be read.
     */
    private String appId;
    private String channelId;
    /**
     * The last Activity passed to any action. authenticate() and the floating button build their
     * views on it, so such an action must have run first.
     */
    private Activity activity;
    private WXInitListener initListener;
    private WXLoginListener loginListener;
    private WXSwitchListener switchListener;
    /** 切换账号进行中时，登录结果交给 switchListener */
    private boolean switching;
    private WXLogoutListener logoutListener;
    /**
     * These hold the listener and info of the most recent pay(). onPaySuccess and onPayFailure
     * read them, so a pay() must have set them before a result arrives.
     */
    private WXPayListener payListener;
    private WXPayInfo payInfo;
    private WXExitListener exitListener;
    private WXAccountListener accountListener;
    /** 登录后显示的悬浮按钮 */
    private Button floatButton;

    /**
     * Created lazily on the first call. The method is synchronized so concurrent first calls
     * cannot create two instances.
     */
    public static synchronized WXControlCenter getInstance() {
        if (instance == null) {
            instance = new WXControlCenter();
        }
        return instance;
    }

    /**
     * 从 assets 的配置文件读取 CENTER、PAY、DATA、HOST 和 app id、渠道 id
     */
    public void initConfig(Context context) {
        // SpTools is set up before the file is read, so it is initialized even when reading fails
        // below.
        SpTools.getInstance().init(context);
        Properties p = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            p.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            // A missing or unreadable file is only logged. p stays empty and the defaults below
            // apply.
            LogTools.e(TAG, "initConfig " + e);
        }
        // Absent keys make getProperty return null, leaving the corresponding WXConfig field null.
        WXConfig.CENTER = p.getProperty("center");
        WXConfig.PAY = p.getProperty("pay");
        WXConfig.DATA = p.getProperty("data");
        WXConfig.HOST = p.getProperty("host");
        // Unlike the URLs, the ids default to empty strings.
        appId = p.getProperty("app_id", "");
        channelId = p.getProperty("channel_id", "");
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setAccountListener(WXAccountListener listener) {
        accountListener = listener;
    }

    /**
     * Every action goes through here, so the stored activity tracks the latest action's Activity.
     * Returns null when no channel is loaded.
     */
    private IChannel channel(Activity activity) {
        this.activity = activity;
        return IChannel.getInstance();
    }

    public void init(Activity activity, WXInitListener listener) {
        initListener = listener;
        IChannel channel = channel(activity);
        // With no channel, the failure is reported synchronously before init returns. The other
        // actions follow the same pattern.
        if (channel == null) {
            listener.onInitFailure(NO_CHANNEL);
        } else {
            channel.init(activity);
        }
    }

    /**
     * Requires an earlier init() to have stored the listener.
     */
    public void onInitSuccess() {
        initListener.onInitSuccess();
    }

    public void login(Activity activity, WXLoginListener listener) {
        loginListener = listener;
        // Reset so that a result left over from an unfinished switch goes to the login listener.
        switching = false;
        IChannel channel = channel(activity);
        if (channel == null) {
            listener.onLoginFailure(NO_CHANNEL);
        } else {
            channel.login(activity);
        }
    }

    public void switchAccount(Activity activity, WXSwitchListener listener) {
        switchListener = listener;
        // Set before calling the channel, so the login result that follows is treated as the
        // switch outcome. It is cleared again on the no-channel path so a later login is not
        // treated as a switch.
        switching = true;
        IChannel channel = channel(activity);
        if (channel == null) {
            switching = false;
            listener.onSwitchFailure(NO_CHANNEL);
        } else {
            channel.switchAccount(activity);
        }
    }

    public void onLoginSuccess(WXUser user) {
        // Records the uid in PublicParams and shows the floating button before notifying the game.
        // This happens for both plain logins and switches.
        PublicParams.setUserId(user.getUid());
        showFloat(user.getName());
        // The flag is cleared before the callback, so one switch yields one switch result. With no
        // switch and no login listener, the result is dropped.
        if (switching) {
            switching = false;
            switchListener.onSwitchSuccess(user);
        } else if (loginListener != null) {
            loginListener.onLoginSuccess(user);
        }
    }

    /**
     * Routes the same way as onLoginSuccess, but leaves the floating button and PublicParams
     * alone.
     */
    public void onLoginFailure(String resultMsg) {
        if (switching) {
            switching = false;
            switchListener.onSwitchFailure(resultMsg);
        } else if (loginListener != null) {
            loginListener.onLoginFailure(resultMsg);
        }
    }

    public void logout(Activity activity, WXLogoutListener listener) {
        logoutListener = listener;
        IChannel channel = channel(activity);
        if (channel == null) {
            listener.onLogoutFailure(NO_CHANNEL);
        } else {
            channel.logout(activity);
        }
    }

    /**
     * 渠道注销成功：收起悬浮按钮，回调一次 logout 的监听
     */
    public void onLogoutSuccess() {
        hideFloat();
        // The listener is cleared before it is called, so each logout() call hears success at most
        // once. A logout started from the floating button stores no listener of its own.
        WXLogoutListener listener = logoutListener;
        logoutListener = null;
        if (listener != null) {
            listener.onLogoutSuccess();
        }
    }

    /**
     * 先向服务端创建订单，再交给渠道支付
     */
    public void pay(final Activity activity, final WXPayInfo info, WXPayListener listener) {
        payListener = listener;
        payInfo = info;
        final IChannel channel = channel(activity);
        // Without a channel no server order is created, and the game's own order id is reported
        // with the failure.
        if (channel == null) {
            listener.onPayFailure(NO_CHANNEL, info.getOrderId());
            return;
        }
        // The server order is created first. The channel receives the answer's data map only after
        // that request succeeds, and on the main thread, because WXRequest posts its callbacks
        // there.
        WXRequest.createOrder(info, new WXChannelCallBackListener() {
            @Override
            public void orderSuccess(Map<String, String> data) {
                channel.pay(activity, info, data);
            }

            @Override
            public void orderFailure(String error) {
                // A server or network failure goes through onPayFailure, which reports to the
                // stored payListener with the stored payInfo.
                onPayFailure(error);
            }
        });
    }

    /**
     * The game gets back its own order id here, not the server's p8_order_id.
     */
    public void onPaySuccess() {
        payListener.onPaySuccess(payInfo.getOrderId());
    }

    public void onPayFailure(String resultMsg) {
        payListener.onPayFailure(resultMsg, payInfo.getOrderId());
    }

    public void submitRoleData(Activity activity, SubmitData data) {
        // Updates the stored activity without going through the channel. The role data is only
        // sent as a login log request.
        this.activity = activity;
        WXRequest.loginLog(data);
    }

    public void exit(Activity activity, WXExitListener listener) {
        exitListener = listener;
        IChannel channel = channel(activity);
        if (channel == null) {
            listener.onExitFailure(NO_CHANNEL);
        } else {
            channel.exit(activity);
        }
    }

    /**
     * 渠道没有退出界面，交给游戏显示
     */
    public void onGameExit() {
        // Requires an earlier exit() to have stored the listener.
        exitListener.onGameExit();
    }

    /**
     * 用系统分享发送标题、内容和链接
     */
    public void share(Activity activity, String title, String content, String url, String imagePath, String imageUrl, WXShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is content and url joined by one space, so "Come play" and "u" give
        // "Come play u".
        send.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        try {
            // Success is reported as soon as the chooser starts, not when the user finishes
            // sharing. Only a missing handler Activity is reported as failure.
            activity.startActivity(Intent.createChooser(send, title));
            listener.onShareSuccess(SHARE_PLATFORM);
        } catch (ActivityNotFoundException e) {
            listener.onShareFailure(e.getMessage(), SHARE_PLATFORM);
        }
    }

    /**
     * 实名认证对话框：姓名和身份证号都要填写
     */
    public void authenticate(final WXAuthenticateCallListener listener) {
        // Built on the Activity stored by the last action, so some action must have run before
        // this is called.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(activity);
        name.setHint("姓名");
        final EditText idNumber = new EditText(activity);
        idNumber.setHint("身份证号");
        form.addView(name);
        form.addView(idNumber);
        // Because setCancelable(false) blocks closing by back press or outside touch, the dialog
        // closes only through a button. Each close calls the listener exactly once.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setView(form)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAuthenticationCancel();
                    }
                }).show();
        // The positive button gets its listener only after show(), because getButton returns null
        // before that. A listener attached this way does not auto-dismiss, so the dialog stays
        // open while a field is empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String real = name.getText().toString().trim();
                // Both fields are trimmed, so input of only spaces counts as empty. Only the name
                // is passed on; the id number just has to be filled in.
                if (TextUtils.isEmpty(real) || TextUtils.isEmpty(idNumber.getText().toString().trim())) {
                    Toast.makeText(activity, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                listener.onAuthenticationSucceed(real);
            }
        });
    }

    /**
     * 悬浮按钮显示用户名，点击注销账号并通知账号监听
     */
    private void showFloat(String name) {
        // Removes any previous button first, so repeated logins never stack two buttons.
        hideFloat();
        floatButton = new Button(activity);
        floatButton.setText(name);
        floatButton.setTextSize(12);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the channel directly rather than logout(), so no logout listener is
                // stored. The account listener, if any, is told as soon as the channel call
                // returns.
                IChannel.getInstance().logout(activity);
                if (accountListener != null) {
                    accountListener.onAccountLogout();
                }
            }
        });
        // addContentView lays the button over the Activity's content at the end edge, vertically
        // centred and sized to its text.
        activity.addContentView(floatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private void hideFloat() {
        // Detaches the button only if it is still attached. The field is cleared either way, so
        // calling this twice does no harm.
        if (floatButton != null && floatButton.getParent() != null) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
        }
        floatButton = null;
    }

    /************************** 生命周期 **************************************/

    public void onStart(Activity activity) {
        // Lifecycle calls forward only when a channel is loaded, and unlike the actions they do
        // not update the stored activity.
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onRestart(activity);
        }
    }

    public void onDestroy(Activity activity) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onConfigurationChanged(activity, newConfig);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onSaveInstanceState(activity, outState);
        }
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onRestoreInstanceState(activity, savedInstanceState);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onNewIntent(activity, intent);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        IChannel channel = IChannel.getInstance();
        if (channel != null) {
            channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
