/*
 * Robolectric test that shadows IChannel.getInstance to return null, then drives WXCommPlatform
 * through login, onCreate, pay, logout and exit on one activity. Each failure callback appends a
 * tagged line to events, success callbacks do nothing, and the final assert checks the full list
 * in call order.
 */
package com.wx.platform.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wx.main.MainActivity;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.abs.IChannel;
import com.wx.platform.callback.WXExitListener;
import com.wx.platform.callback.WXInitListener;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXLogoutListener;
import com.wx.platform.callback.WXPayListener;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * WXControlCenter when the channel class can't be loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WXControlCenterTest.ShadowMissingChannel.class, instrumentedPackages = "com.wx.platform.abs")
public class WXControlCenterTest {

    /**
     * Filled only by failure callbacks, in the order they fire, so its toString is the sequence
     * the assert compares.
     */
    private final List<String> events = new ArrayList<>();

    /** Stands for a channel class that can't be loaded. */
    @Implements(IChannel.class)
    public static class ShadowMissingChannel {
        @Implementation
        protected static IChannel getInstance() {
            return null;
        }
    }

    @Test
    public void withoutAChannelEveryCallFails() {
        // setup() runs the activity through create, start and resume, so the platform gets a live
        // activity.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WXCommPlatform platform = WXCommPlatform.getInstance();
        platform.login(activity, new WXLoginListener() {
            @Override
            public void onLoginSuccess(WXUser user) {
            }

            @Override
            public void onLoginFailure(String resultMsg) {
                events.add("login " + resultMsg);
            }
        });
        // Called after login on purpose: the expected list puts the login failure first, so it
        // also shows that login doesn't wait for init.
        platform.onCreate(activity, new WXInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(String resultMsg) {
                events.add("init " + resultMsg);
            }
        });
        WXPayInfo info = new WXPayInfo();
        // The pay failure passes this id back, which the assert expects as "g1".
        info.setOrderId("g1");
        platform.pay(activity, info, new WXPayListener() {
            @Override
            public void onPaySuccess(String orderId) {
            }

            @Override
            public void onPayFailure(String resultMsg, String orderId) {
                events.add("pay " + resultMsg + " " + orderId);
            }
        });
        platform.logout(activity, new WXLogoutListener() {
            @Override
            public void onLogoutSuccess() {
            }

            @Override
            public void onLogoutFailure(String resultMsg) {
                events.add("logout " + resultMsg);
            }
        });
        platform.exit(activity, new WXExitListener() {
            @Override
            public void onExitSuccess() {
            }

            @Override
            public void onGameExit() {
            }

            @Override
            public void onExitFailure(String resultMsg) {
                events.add("exit " + resultMsg);
            }
        });
        // Runs right after the calls with no waiting, so it only passes if each failure callback
        // fires before its call returns.
        assertEquals("[login 渠道加载失败, init 渠道加载失败, pay 渠道加载失败 g1, logout 渠道加载失败, exit 渠道加载失败]", events.toString());
    }
}
