/*
 * Calls IChannel's login entry points and payHandler directly, and feeds answers to
 * WXControlCenter, recording what reaches the listeners as texts in events. setUp builds
 * MainActivity through a controller and registers a login listener with WXCommPlatform, so login
 * answers in a test end in that listener. After each test, forgetChannel clears IChannel's private
 * static instance by reflection so that no channel object carries over. The static channel_id and
 * channel_name fields hold state between calls, and tests set them directly where that matters.
 * The lifecycle test installs its own Channel through the same reflection to watch the activity's
 * calls.
 */
package com.wx.platform.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldania.awtzf.Stand;
import com.wx.channel.Channel;
import com.wx.main.MainActivity;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.callback.WXLoginListener;
import com.wx.platform.callback.WXSwitchListener;
import com.wx.platform.control.WXControlCenter;
import com.wx.platform.model.WXUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IChannel's own login and payment calls, and how WXControlCenter routes the channel's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class IChannelTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Kept so the lifecycle test can move the same activity through further states.
     */
    private ActivityController<MainActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Stand.server();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        WXCommPlatform.getInstance().login(activity, new WXLoginListener() {
            @Override
            public void onLoginSuccess(WXUser user) {
                events.add("login " + user.getUid() + " " + user.getName() + " " + user.getChannelId() + " " + user.getChannelName() + " " + user.getData());
            }

            @Override
            public void onLoginFailure(String resultMsg) {
                events.add("login failed " + resultMsg);
            }
        });
    }

    @After
    public void forgetChannel() throws Exception {
        setChannel(null);
    }

    /**
     * Writes the private static instance field, bypassing getInstance. null drops the current
     * channel.
     */
    private static void setChannel(IChannel channel) throws Exception {
        Field instance = IChannel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, channel);
    }

    private Map<String, String> channelMap() {
        // A fresh empty map on each call. The logins still put the uid into the user's data
        // themselves.
        return new HashMap<>();
    }

    @Test
    public void play800LoginBuildsAChannel116UserWithoutTheServer() throws Exception {
        int requests = Stand.server().requests().size();
        // onPlay800Login builds the user locally with channel 116 and channel name Play800. It
        // passes the empty name through and puts only the uid in the data.
        IChannel.getInstance().onPlay800Login("p800", "", "s1", channelMap());
        assertEquals("[login p800  116 Play800 {\"uid\":\"p800\"}]", events.toString());
        // channel_name becomes the uid with a fixed prefix.
        assertEquals("用户p800", IChannel.channel_name);
        // No request reached the server, because the recorded request count is unchanged.
        assertEquals(requests, Stand.server().requests().size());
    }

    @Test
    public void loginLowKeepsTheGivenIdAndLoginNewTakesTheOfficialId() throws Exception {
        // onLoginLow goes through the server but keeps the given id as both the user's uid and
        // channel_id.
        IChannel.getInstance().onLoginLow("low-7", "lee", channelMap(), null);
        Stand.idleUntil(() -> events.size() == 1);
        assertTrue(events.get(0), events.get(0).matches("login low-7 lee 1 channel1 \\{\"uid\":\"low-7\"\\}"));
        assertEquals("low-7", IChannel.channel_id);
        // onLoginNew instead takes the server's numeric id, which also appears in the data and
        // becomes channel_id.
        IChannel.getInstance().onLoginNew("new-8", "kim", channelMap(), null);
        Stand.idleUntil(() -> events.size() == 2);
        assertTrue(events.get(1), events.get(1).matches("login (\\d+) kim 1 channel1 \\{\"uid\":\"\\1\"\\}"));
        assertTrue(IChannel.channel_id.matches("\\d+"));
    }

    @Test
    public void eachLoginFailsOnABlankIdOrAMissingMap() {
        IChannel channel = IChannel.getInstance();
        channel.onPlay800Login("", "a", "s", channelMap());
        channel.onPlay800Login("u", "a", "s", null);
        channel.onLoginLow("", "a", channelMap(), null);
        channel.onLoginLow("u", "a", null, null);
        channel.onLoginNew(null, "a", channelMap(), null);
        channel.onLoginNew("u", "a", null, null);
        // Each of the three entries fails at once, with the same message, on a blank or null id or
        // a null map: six calls give six failures.
        assertEquals(6, events.size());
        for (String event : events) {
            assertEquals("login failed 登录失败,请重新登录", event);
        }
    }

    @Test
    public void aUserWhoNeedsRealNameGoesToTheCallersListener() throws Exception {
        Stand.server(true);
        // With the real-name option on, both entries hand the user to the listener passed in, not
        // to the login listener.
        IChannel.getInstance().onLoginNew("frank", "frank", channelMap(), user -> events.add("authenticate " + user.getName()));
        IChannel.getInstance().onLoginLow("gina", "gina", channelMap(), user -> events.add("authenticate " + user.getName()));
        Stand.idleUntil(() -> events.size() == 2);
        // The two answers can arrive in either order, so membership is checked rather than
        // position.
        assertTrue(events.contains("authenticate frank"));
        assertTrue(events.contains("authenticate gina"));
    }

    @Test
    public void theFirstPaymentIsRecordedOncePerChannelUser() throws Exception {
        IChannel channel = IChannel.getInstance();
        IChannel.channel_id = null;
        // A null channel_id still sends the client pay success record, as the wait at the end
        // shows.
        channel.payHandler("P8-none");
        IChannel.channel_id = "u1";
        channel.payHandler("P8-a");
        channel.payHandler("P8-b");
        IChannel.channel_id = "u2";
        channel.payHandler("P8-c");
        assertEquals(2, ShadowLog.getLogsForTag("WXInterface").size());
        // The first payment is logged once per channel user, so u1's second payment adds no log.
        Stand.waitFor(() -> Stand.received("/sdk/clientpaysuccess", "p8_order_id=P8-none"));
    }

    @Test
    public void loginAnswersGoToTheSwitchListenerWhileASwitchIsUnderWay() {
        WXCommPlatform.getInstance().switchAccount(activity, new WXSwitchListener() {
            @Override
            public void onSwitchSuccess(WXUser user) {
                events.add("switched " + user.getUid());
            }

            @Override
            public void onSwitchFailure(String resultMsg) {
                events.add("switch failed " + resultMsg);
            }
        });
        WXControlCenter center = WXControlCenter.getInstance();
        // While a switch is under way, a failure goes to the switch listener.
        center.onLoginFailure("no");
        // The failure ended the switch, so this success goes to the login listener.
        center.onLoginSuccess(new WXUser("u", "n", "s", "1", "c", "{}"));
        WXCommPlatform.getInstance().switchAccount(activity, null);
        WXCommPlatform.getInstance().login(activity, null);
        IChannel.getInstance().onPlay800Login("", "a", "s", null);
        // Null listeners and the failing Play800 login after them add no events.
        assertEquals("[switch failed no, login u n 1 c {}]", events.toString());
    }

    @Test
    public void theActivitysLifecycleReachesTheChannel() throws Exception {
        // Installed after setup, so only the lifecycle calls made below are seen.
        setChannel(new Channel() {
            @Override
            public void onPause(Activity a) {
                events.add("pause");
            }

            @Override
            public void onStop(Activity a) {
                events.add("stop");
            }

            @Override
            public void onRestart(Activity a) {
                events.add("restart");
            }

            @Override
            public void onStart(Activity a) {
                events.add("start");
            }

            @Override
            public void onResume(Activity a) {
                events.add("resume");
            }

            @Override
            public void onSaveInstanceState(Activity a, Bundle outState) {
                events.add("save");
            }

            @Override
            public void onNewIntent(Activity a, Intent intent) {
                events.add("intent");
            }

            @Override
            public void onDestroy(Activity a) {
                events.add("destroy");
            }
        });
        controller.pause().stop().saveInstanceState(new Bundle()).restart().resume().newIntent(new Intent()).pause().stop().destroy();
        // restart() produces both restart and start, saveInstanceState lands between stop and
        // restart, and the new intent arrives between resume and the second pause.
        assertEquals("[pause, stop, save, restart, start, resume, intent, pause, stop, destroy]", events.toString());
    }
}
