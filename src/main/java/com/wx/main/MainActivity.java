/*
 * Demo screen that exercises the WXCommPlatform SDK and shows each result as text. onCreate
 * removes the title bar, sets the layout, initializes the platform and registers an account
 * listener. OnButtonClick dispatches by view id to init, login, pay, role-data submission, logout,
 * account switch, exit or share; each case echoes the click, then sends the SDK's answer back
 * through its listener. All messages pass through AlertShow, which logs them and writes them to
 * one TextView. Lifecycle, activity-result, state, intent and permission callbacks are forwarded
 * to the platform along with the activity.
 */
package com.wx.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldania.awtzf.R;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.callback.WXAccountListener;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.callback.WXShareListener;
import com.wx.platform.callback.WXSwitchListener;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

public class MainActivity extends Activity {

    // LOG_TAG
    protected static final String TAG = "WXPlay800";

    /**
     * Holds this activity once onCreate has run; every SDK call and lifecycle forward passes it.
     */
    private Activity ctx ;

    /**
     * Stays null until onCreate finds the view, which is why AlertShow checks it before writing.
     */
    TextView resultTV = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_account_list_item);
        // 获取当前activity的上下文
        ctx = this;
        // 显示SDK返回的结果
        resultTV = findViewById(R.id.p_login_register_tv);
        // Initialization runs here at creation and can run again from the init button, each time
        // with a new listener that only reports the outcome.
        WXCommPlatform.getInstance().onCreate(ctx, new WXInitListener() {
            @Override
            public void onInitSuccess() {
                AlertShow("初始化成功");
            }

            @Override
            public void onInitFailure(String resultMsg) {
                AlertShow(resultMsg);
            }
        });


        // 监听账号切换
        WXCommPlatform.getInstance().addAccountListener(new WXAccountListener() {
            @Override
            public void onAccountLogout() {
                // Only reports the account logout in the text view; no state in this activity is
                // reset.
                AlertShow("悬浮切换账号成功");
            }
        });


    }

    // 针对demo中方法的调用
    public void OnButtonClick(View v) {
        // 获取按钮id
        int id = v.getId();
        // Each case first echoes which button was pressed, then calls the SDK; results come later
        // through the listener passed in, not as return values.
        switch (id) {
            //SDK初始化
            case R.id.p_account_list_item_tv:

                AlertShow("点击初始化");
                WXCommPlatform.getInstance().onCreate(ctx, new WXInitListener() {
                    @Override
                    public void onInitSuccess() {
                        AlertShow("初始化成功");
                    }

                    @Override
                    public void onInitFailure(String resultMsg) {
                        AlertShow(resultMsg);
                    }
                });
                break;
            //登录
            case R.id.p_account_list_item_close:

                AlertShow("点击登录");
                WXCommPlatform.getInstance().login(ctx, new WXLoginListener() {
                    @Override
                    public void onLoginSuccess(WXUser user) {
                        // The success text joins the user's uid, name, channel name, channel id
                        // and data into one line for inspection.
                        AlertShow("登录成功:@uid:" + user.getUid() + ",@name:"
                                + user.getName() + ",@channelName:"
                                + user.getChannelName() + ",@channelId:"
                                + user.getChannelId() +",@data:"+user.getData() );
                    }

                    @Override
                    public void onLoginFailure(String resultMsg) {
                        AlertShow(resultMsg);
                    }
                });
                break;

            //充值
            case R.id.p_account_list:

                AlertShow("点击充值");
                WXPayInfo pInfo = new WXPayInfo();
                // Ratio and goods count are set as ints; the other fields are strings, as the
                // trailing comments note.
                pInfo.setRatio(10); // 区服比例 INT
                // The order id is "2019" followed by the millisecond time, for example "2019" +
                // "1700000000000" gives "20191700000000000".
                pInfo.setOrderId("2019" + System.currentTimeMillis()); // 游戏自己的商品订单 STRING
                pInfo.setRoleId("11865"); //角色id	STRING
                pInfo.setRoleName("[测试]张三"); //角色名称	STRING
                pInfo.setServerId("jltx"); //游戏区服id	STRING
                pInfo.setProductDesc("60元宝"); //商品描述			STRING
                pInfo.setProductName("60元宝");//商品名称		STRING
                pInfo.setServerName("一号服务器");//游戏区服名	STRING
                pInfo.setProductId("com.qtz.game.jltx.60yb"); //商品标识	STRING
                pInfo.setGoodsCount(1);//商品数量		INT
                pInfo.setProductId("1");
                int money = 100;
                // The price is passed as the int 100.
                pInfo.setPrice(money); // 价格

                WXCommPlatform.getInstance().pay(ctx, pInfo, new WXPayListener() {
                    @Override
                    public void onPaySuccess(String orderId) {
                        AlertShow("支付成:@orderId:" + orderId);
                    }

                    @Override
                    public void onPayFailure(String resultMsg, String orderId) {
                        AlertShow(resultMsg + ";@orderId:" + orderId);
                    }
                });
                break;

                //上报
            case R.id.p_pop:

                AlertShow("点击上报");
                // Type id 1 and the role fields are fixed samples; the creation time is the
                // current millisecond time as a string.
                SubmitData data = new SubmitData();
                data.setTypeId(1);
                data.setRoleId("40115021002850"); //角色id	STRING
                data.setRoleName("英雄:5b7e888223c7c"); //角色名称	STRING
                data.setRoleLevel("1"); //角色等级	STRING
                data.setZoneId("1502"); //游戏区服id	STRING
                data.setZoneName("502区-笑逐颜开"); //游戏区服名	STRING
                data.setVip("0"); // vip VIP级别
                data.setPartyName("测试帮派"); //帮派名称	STRING	
                data.setCreateRoleTime(System
                        .currentTimeMillis() + ""); // 角色创建时间	STRING
                data.setOnLineTime("60");
                // No listener is passed, so this screen gets no success or failure report for the
                // submission.
                WXCommPlatform.getInstance().submitRoleData(ctx, data);
                break;

            //注销
            case R.id.p_login_drop_down:

                AlertShow("点击注销");
                // Logout reports through its own listener; neither outcome changes any field here.
                WXCommPlatform.getInstance().logout(ctx, new WXLogoutListener() {
                    @Override
                    public void onLogoutSuccess() {
                        AlertShow("账号注销成功");
                    }

                    @Override
                    public void onLogoutFailure(String resultMsg) {
                        AlertShow(resultMsg);
                    }
                });
                break;

                //切换账号
            case R.id.p_login_username_et:

                AlertShow("点击切换账号");
                WXCommPlatform.getInstance().switchAccount(ctx, new WXSwitchListener() {
                    @Override
                    public void onSwitchSuccess(WXUser user) {
                        AlertShow("切换成功:@uid:" + user.getUid() + ",@name:"
                                + user.getName() + ",@channelName:"
                                + user.getChannelName() + ",@channelId:"
                                + user.getChannelId());
                    }

                    @Override
                    public void onSwitchFailure(String resultMsg) {
                        AlertShow(resultMsg);
                    }
                });
                break;

            //退出
            case R.id.p_login_find_password:

                AlertShow("点击退出");
                // Exit has three outcomes: the SDK completes the exit, the SDK asks the game to
                // show its own prompt, or the exit fails and the message is only displayed.
                WXCommPlatform.getInstance().exit(ctx, new WXExitListener() {
                    @Override
                    public void onExitSuccess() {
                        AlertShow("SDK退出成功");
                        // This path finishes the activity; onGameExit leaves it to the game's dialog.
                        finish();
                    }
                    @Override
                    public void onGameExit() {
                        //显示游戏退出提示界面
                        AlertShow("显示游戏退出提示界面");
                        showCPExitView();
                    }

                    @Override
                    public void onExitFailure(String resultMsg) {
                        AlertShow(resultMsg);
                    }
                });
                break;

                //分享
            case R.id.p_login_password_et:

                AlertShow("点击分享");
                // Takes this rather than ctx; the arguments are title, content, two "http" strings
                // and a local image path, and the result names the platform used.
                WXCommPlatform.getInstance().share(this, "标题", "内容", "http", "/sdcard/icon.png", "http", new WXShareListener() {

                    @Override
                    public void onShareSuccess(String platform) {
                        AlertShow("分享成功:@platform:" + platform);

                    }

                    @Override
                    public void onShareFailure(String resultMsg, String platform) {
                        AlertShow("分享失败:@resultMsg:" + resultMsg + "@resultMsg:" + platform);

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Always logs under the tag "Test", not TAG, and updates the text view only after onCreate has
     * found it, so messages sent earlier are only logged.
     */
    public void AlertShow(String msg) {
        Log.e("Test", msg);
        if (resultTV != null) {
            resultTV.setText(msg);
        }
    }


    /**
     * The lifecycle overrides call super first and then pass ctx to the platform's matching
     * method.
     */
    @Override
    public void onStop() {
        super.onStop();
        WXCommPlatform.getInstance().onStop(ctx);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Test", "onDestroy");
        WXCommPlatform.getInstance().onDestroy(ctx);
    }

    @Override
    public void onResume() {
        super.onResume();
        WXCommPlatform.getInstance().onResume(ctx);
    }

    @Override
    public void onPause() {
        super.onPause();
        WXCommPlatform.getInstance().onPause(ctx);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        WXCommPlatform.getInstance().onRestart(ctx);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WXCommPlatform.getInstance().onStart(ctx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WXCommPlatform.getInstance().onActivityResult(ctx, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WXCommPlatform.getInstance().onConfigurationChanged(ctx, newConfig);
    }

    /**
     * Saved and restored state are handed to the platform after the framework has handled its own
     * part.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WXCommPlatform.getInstance().onSaveInstanceState(ctx, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WXCommPlatform.getInstance().onRestoreInstanceState(ctx, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent goes to the platform with this activity.
        WXCommPlatform.getInstance().onNewIntent(this, intent);
    }

    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        WXCommPlatform.getInstance().onRequestPermissionsResult(ctx, requestCode, permissions, grantResults);

    }


    /**
     * Shown when the platform asks the game to show its own exit prompt. AlertDialog buttons
     * dismiss the dialog by default, so both choices close it after logging; the exit button
     * also finishes the activity.
     */
    private void showCPExitView() {
        // Built fresh on each onGameExit callback, with the system prompt title and an exit
        // question.
        AlertDialog.Builder mdialog = new AlertDialog.Builder(this);
        mdialog.setTitle("系统提示");
        mdialog.setMessage("是否退出游戏？");
        mdialog.setPositiveButton("退出游戏",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        AlertShow("游戏退出 finish()");
                        finish();
                    }
                });
        mdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialogInterface,
                    int i) {
                AlertShow("退出取消 ");
            }
        });
        mdialog.create().show();
    }
}
