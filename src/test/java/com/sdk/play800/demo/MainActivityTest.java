/*
 * Runs the ZS demo MainActivity end to end. Each test clicks a button or sends a key and answers
 * any dialog. It then checks the lines printed to System.out, the static login fields of
 * LoginInfomayi and the requests the StubServer recorded. setUp captures standard output before
 * building the activity so that the init line is caught, and restoreOut puts the saved stream back
 * after each test. Payment, logout and exit start from a login made through the account dialog.
 * Results handled on the main thread are awaited with idleUntil, and records that reach the server
 * on their own are awaited with waitFor.
 */
package com.sdk.play800.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.caldania.awtzf.R;
import com.caldania.awtzf.Stand;
import com.caldania.awtzf.stub.StubServer;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.wx.platform.common.WXConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of the ZS demo screen, through ZSwanCore, Play800, the WX platform and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Saved before capture begins so that restoreOut can put it back. Otherwise later tests would
     * keep printing into this test's buffer.
     */
    private final PrintStream stdout = System.out;
    private StubServer server;
    private ByteArrayOutputStream out;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        // Capture has to start before the activity is built, because the init line is printed
        // while it is created.
        out = Stand.captureOut();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    private boolean printed(String line) {
        // Requires a newline right after the text, so a longer line that merely starts with the
        // text does not count.
        return out.toString().contains(line + "\n");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void login(String account) throws InterruptedException {
        click(R.id.loginBtn);
        Stand.answer(account);
        // The success line is printed only once the server's answer has been handled on the main
        // thread, so the looper has to run while this waits.
        Stand.idleUntil(() -> printed("登陆成功"));
    }

    /** The ZS float: the one plain TextView that the screen adds. */
    private String zsFloat() {
        List<TextView> views = new ArrayList<>();
        Stand.collect(activity.findViewById(android.R.id.content), TextView.class, views);
        for (TextView view : views) {
            // Buttons are TextViews too, so they are skipped. The first other TextView under the
            // content view is taken as the float.
            if (!(view instanceof Button)) {
                return view.getText().toString();
            }
        }
        // null means no float has been added to the screen.
        return null;
    }

    @Test
    public void initReportsSuccessWithTheExitFlag() {
        assertTrue(printed("初始化成功"));
        click(R.id.logoutBtn);
        // The logout button opens the exit question dialog rather than logging out.
        assertEquals("您确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void loginSignsInAtTheZsServerAndShowsTheFloat() throws Exception {
        login("zoe");
        // The server issues ZS uids made of "zs" followed by digits.
        assertTrue(LoginInfomayi.zhognshangUid.matches("zs\\d+"));
        assertFalse(LoginInfomayi.zhognshangToken.isEmpty());
        assertEquals("zoe", LoginInfomayi.zhognshangAccount);
        assertEquals("zoe", zsFloat());
        // The ZS login request carries the site, version 2, the account, and a data field whose
        // JSON starts with the uid.
        assertTrue(Stand.received("/zs/login", "site=awtzf", "version=2", "account=zoe", "data={\"uid\":\""));
    }

    @Test
    public void changeAccountAnswersSuccessAndShowsTheFloat() throws Exception {
        login("zoe");
        click(R.id.changeAccountBtn);
        // The account change reports success at once, with no server wait.
        assertTrue(printed("切换账号成功"));
        assertEquals("zoe", zsFloat());
    }

    @Test
    public void payFailsWhileTheOrderIsUnpaid() throws Exception {
        login("zoe");
        click(R.id.payBtn);
        Stand.idleUntil(() -> printed("支付失败"));
        // Paying sends two requests. The ZS order carries the good's name, money 1 and the stored
        // uid.
        assertTrue(Stand.received("/zs/order", "goodName=钻石", "money=1", "uid=" + LoginInfomayi.zhognshangUid));
        // The platform order carries an order id starting with ZS and price 100.
        assertTrue(Stand.received("/sdk/createorder", "order_id=ZS", "price=100"));
    }

    @Test
    public void paySucceedsOnceATestMarksTheOrderPaid() throws Exception {
        login("zoe");
        // The wait below compares references, so it ends as soon as lastOrder returns any newer
        // order object.
        String before = server.lastOrder();
        click(R.id.payBtn);
        // Waits until the click's work is queued on the main looper, then runs it once so that the
        // order reaches the server before it is marked paid.
        Stand.waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        Stand.waitFor(() -> server.lastOrder() != before);
        // markPaid returns true for an order the server knows. The payment result then arrives on
        // the main thread.
        assertTrue(server.markPaid(server.lastOrder()));
        Stand.idleUntil(() -> printed("支付成功"));
    }

    @Test
    public void logoutGoesOfflineAndClearsTheLogin() throws Exception {
        login("zoe");
        String uid = LoginInfomayi.zhognshangUid;
        click(R.id.logoutaccount);
        assertTrue(printed("注销成功"));
        // Logout empties all three static login fields. Joining them checks them in one
        // comparison.
        assertEquals("", LoginInfomayi.zhognshangUid + LoginInfomayi.zhognshangToken + LoginInfomayi.zhognshangAccount);
        // The offline report for the old uid reaches the server without any looper turn.
        Stand.waitFor(() -> Stand.received("/zs/online", "uid=" + uid, "online=0"));
    }

    @Test
    public void exitAsksFirstAndCancellingFails() {
        // The back key, not a button, raises the exit question here.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出游戏吗？", shadowOf(dialog).getMessage());
        Stand.press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Pressing the negative button prints the exit failure at once.
        assertTrue(printed("退出失败"));
    }

    @Test
    public void confirmingTheExitGoesOfflineAndClearsTheLoginBeforeTheProcessEnds() throws Exception {
        login("zoe");
        String uid = LoginInfomayi.zhognshangUid;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the key handling so the dialog exists before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the button's message alone: the answer's callback, which ends the process, stays queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The login is already cleared by the button's message alone, before the process would
        // end.
        assertEquals("", LoginInfomayi.zhognshangUid + LoginInfomayi.zhognshangToken + LoginInfomayi.zhognshangAccount);
        Stand.waitFor(() -> Stand.received("/zs/online", "uid=" + uid, "online=0"));
        // A task still waiting on the main looper shows that the exit callback is queued and has
        // not run.
        Stand.waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void gameEventsReachTheZsServerAndRoleEventsTheWxReport() throws Exception {
        // Clicks the five game event buttons in this order: server login, before server, create
        // role, role level and enter game.
        for (int id : new int[]{R.id.loginserver, R.id.loginServerBefore, R.id.logincreate, R.id.loginRoleLevel, R.id.entryGameView}) {
            click(id);
        }
        // The create-role button prints its text with the role name.
        assertTrue(printed("创角了啦啦"));
        for (String event : new String[]{"loginServer", "loginServerBefore", "createRoleInfo", "postRoleLevel", "enterGameView"}) {
            // Each of the five events reaches the ZS role endpoint with server 1 and the site.
            Stand.waitFor(() -> Stand.received("/zs/role", "event=" + event, "serverId=1", "site=awtzf"));
        }
        for (String type : new String[]{"type_id=1`", "type_id=2`", "type_id=0`"}) {
            // The WX data report receives records with type_id 1, 2 and 0, each with the same role
            // and zone names.
            Stand.waitFor(() -> Stand.received("/data" + WXConfig.DATA_LOGIN + " ", type, "role_name=啦啦`", "zone_name=风云再起`"));
        }
    }

    @Test
    public void outilToolFindsAnIdByName() {
        // getIdByName resolves an id-typed resource name in the app's package to the same value as
        // R.id.loginBtn.
        assertEquals(R.id.loginBtn, OutilTool.getIdByName("loginBtn", "id", activity.getPackageName(), activity));
    }
}
