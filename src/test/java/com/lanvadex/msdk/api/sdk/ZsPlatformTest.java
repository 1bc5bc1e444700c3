/*
 * Drives Play800 directly against the /zs endpoints of the local StubServer and records every
 * listener callback as a short text in events. setUp builds MainActivity, points an InitBeanmayi
 * at the server and runs initSdk. It then clears events and the static zhognshangUid, so each test
 * starts after a successful init with no stored ZS login. loginGetCallBack takes the server's JSON
 * answer and a type: type 1 reports through LoginCallback and type 2 through
 * ChangeAccountCallback. In the events seen here, code 1 means success and code 2 means failure.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.caldania.awtzf.Stand;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.http.RequestParams;
import com.wx.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * How the ZS platform takes the ZS server's login answers, and a server that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ZsPlatformTest {

    /**
     * Each callback appends one text. Tests compare the whole list, so both order and count
     * matter.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private InitBeanmayi bean;
    private Play800 platform;

    @Before
    public void setUp() throws Exception {
        Stand.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bean = new InitBeanmayi();
        bean.setSite("awtzf");
        // The host includes the /zs path that the StubServer serves ZS requests under.
        bean.setHost("http://127.0.0.1:" + Stand.PORT + "/zs");
        platform = new Play800(activity, bean, new TgPlatFormListener() {
            @Override
            public void InitCallback(int code, Bundle bundle) {
                events.add("init " + code);
            }

            @Override
            public void LoginCallback(int code, Bundle bundle) {
                events.add("login " + code + " " + bundle.getString("account"));
            }

            @Override
            public void ChangeAccountCallback(int code, Bundle bundle) {
                events.add("change " + code + " " + bundle.getString("account"));
            }

            @Override
            public void payCallback(int code, Bundle bundle) {
                events.add("pay " + code);
            }

            @Override
            public void ExitCallback(int code, Bundle bundle) {
                events.add("exit " + code);
            }

            @Override
            public void LoginOutCallback(int code, Bundle bundle) {
                events.add("logout " + code);
            }
        });
        platform.initSdk();
        // initSdk has to report success synchronously. The list is cleared afterwards so that each
        // test sees only its own callbacks.
        assertEquals("[init 1]", events.toString());
        events.clear();
        // The ZS login fields are static and outlive a test, so the uid is emptied here.
        LoginInfomayi.zhognshangUid = "";
    }

    @Test
    public void aLoginAnswerIsStoredAndReportedByItsType() {
        // An answer with code 0 stores the uid, token and account from its data in LoginInfomayi's
        // static fields.
        platform.loginGetCallBack("{\"code\":0,\"data\":{\"uid\":\"zs1\",\"token\":\"t1\",\"account\":\"amy\"}}", 1);
        assertEquals("zs1 t1 amy", LoginInfomayi.zhognshangUid + " " + LoginInfomayi.zhognshangToken + " " + LoginInfomayi.zhognshangAccount);
        // A later answer overwrites the stored uid, and with type 2 it is reported as an account
        // change.
        platform.loginGetCallBack("{\"code\":0,\"data\":{\"uid\":\"zs2\",\"token\":\"t2\",\"account\":\"ben\"}}", 2);
        assertEquals("zs2", LoginInfomayi.zhognshangUid);
        assertEquals("[login 1 amy, change 1 ben]", events.toString());
    }

    @Test
    public void aRefusedOrUnreadableAnswerFailsAndKeepsNothing() {
        // A refused code and text that is not JSON both fail with code 2 and no account, and store
        // nothing.
        platform.loginGetCallBack("{\"code\":1,\"msg\":\"login check failed\"}", 1);
        platform.loginGetCallBack("not json", 2);
        assertEquals("", LoginInfomayi.zhognshangUid);
        assertEquals("[login 2 null, change 2 null]", events.toString());
    }

    @Test
    public void theZsServerRefusesASessionItDidNotIssue() throws Exception {
        platform.loginPaltform(new RequestParams(), new LoginInfomayi(), 1);
        // The server never issued this session, so it refuses it. That answer is handled on the
        // main thread, which is why the looper is run until an event appears.
        platform.loginToMy("999", "not-issued", "ivy", 1);
        Stand.idleUntil(() -> !events.isEmpty());
        assertEquals("[login 2 null]", events.toString());
        assertEquals("", LoginInfomayi.zhognshangUid);
    }

    @Test
    public void aServerThatDoesNotAnswerTimesTheLoginOut() throws Exception {
        // This socket is bound but never accepts or replies, so the login request gets no answer
        // and only the client's timeout can end it.
        try (ServerSocket silent = new ServerSocket(0)) {
            bean.setHost("http://127.0.0.1:" + silent.getLocalPort());
            platform.loginPaltform(new RequestParams(), new LoginInfomayi(), 1);
            // Answers the account dialog that loginPaltform opened, which sends the login to the
            // silent host.
            Stand.answer("hana");
            Stand.idleUntil(() -> !events.isEmpty());
        }
        // Checked after the socket closes: the timed-out login is reported as an ordinary failure.
        assertEquals("[login 2 null]", events.toString());
    }
}
