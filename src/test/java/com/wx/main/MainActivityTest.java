/*
 * Drives the WX demo MainActivity through its buttons. It checks the text in the one result
 * TextView, the dialogs and toasts Robolectric records, and the requests the StubServer saw. The
 * server starts once for the class. Each setUp asks for it without the real-name option, which
 * restarts it after a real-name test has switched that option on with server(true). The buttons'
 * layout ids do not match their jobs, so each test is named after the job it does. Results that
 * depend on a server answer are awaited with idleUntil so the main looper runs, and server records
 * alone are awaited with waitFor.
 */
package com.wx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.caldania.awtzf.R;
import com.caldania.awtzf.Stand;
import com.caldania.awtzf.stub.StubServer;
import com.wx.platform.common.WXConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of the WX demo screen, each through its buttons, the WX platform and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    private MainActivity activity;
    private TextView result;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started here so the first setUp finds it already running.
        Stand.server();
    }

    @Before
    public void setUp() throws Exception {
        // server() asks for the real-name option off, which undoes a previous test's server(true).
        server = Stand.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every result on this screen is written into this one TextView.
        result = activity.findViewById(R.id.p_login_register_tv);
    }

    private String shown() {
        return result.getText().toString();
    }

    private void showsAfterAnswers(String prefix) throws InterruptedException {
        // Server answers are shown from the main thread, so the looper must run while the text is
        // polled.
        Stand.idleUntil(() -> shown().startsWith(prefix));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void login(String account) throws InterruptedException {
        // On this screen p_account_list_item_close is the login button.
        click(R.id.p_account_list_item_close);
        Stand.answer(account);
        showsAfterAnswers("登录成功");
    }

    @Test
    public void appStartSetsTheAddressesAndSendsTheActivationLog() throws Exception {
        assertEquals("http://127.0.0.1:18080", WXConfig.HOST);
        assertEquals("http://127.0.0.1:18080/pay", WXConfig.PAY);
        assertEquals("http://127.0.0.1:18080/data", WXConfig.DATA);
        // The pay, data and center addresses are the local server's host with a path added.
        assertEquals("http://127.0.0.1:18080/center", WXConfig.CENTER);
        // The activation record goes out at start without any click. It carries the app id, the
        // package and an oaid field.
        Stand.waitFor(() -> Stand.received("/data" + WXConfig.DATA_ACTIVATE + " ", "app_id=1001`", "prd_pkg=com.caldania.awtzf`", "oaid="));
    }

    @Test
    public void initShowsSuccessOnCreateAndOnItsButton() {
        assertEquals("初始化成功", shown());
        // The init button shows the same text that onCreate left.
        click(R.id.p_account_list_item_tv);
        assertEquals("初始化成功", shown());
    }

    @Test
    public void loginCreatesTheUserAtTheServer() throws Exception {
        login("alice");
        // The back-reference makes the data JSON hold the same numeric uid that the server issued
        // and the text shows.
        assertTrue(shown(), shown().matches("登录成功:@uid:(\\d+),@name:alice,@channelName:channel1,@channelId:1,@data:\\{\"uid\":\"\\1\"\\}"));
        // The server was asked to create the channel user with the typed account as its uid.
        assertTrue(Stand.received("/sdk/createChannelUser", "uid=alice", "channel_id=1", "app_id=1001"));
    }

    @Test
    public void loginWithABlankAccountFails() {
        click(R.id.p_account_list_item_close);
        Stand.answer("  ");
        // A blank account fails as soon as the dialog press is handled, without waiting for any
        // server answer.
        assertEquals("登录失败,请重新登录", shown());
    }

    @Test
    public void realNameCheckComesBeforeLoginAndRefusesBlankFields() throws Exception {
        // Restarts the server with the real-name option, so its login answer asks for a real-name
        // check.
        Stand.server(true);
        click(R.id.p_account_list_item_close);
        AlertDialog loginDialog = Stand.answer("carol");
        // The real-name dialog replaces the login dialog only after the server has answered.
        Stand.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != loginDialog);
        AlertDialog realName = Stand.answer("王五", "");
        assertTrue(realName.isShowing());
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // A blank ID field keeps the dialog open with a toast. Login has not finished, so the
        // result still shows its first text.
        assertEquals("点击登录", shown());
        Stand.answer("王五", "110101199003071234");
        assertFalse(realName.isShowing());
        // With both fields filled, the dialog closes and login completes.
        assertTrue(shown(), shown().startsWith("登录成功:@uid:"));
    }

    @Test
    public void cancellingTheRealNameCheckStillLogsIn() throws Exception {
        Stand.server(true);
        click(R.id.p_account_list_item_close);
        AlertDialog loginDialog = Stand.answer("dave");
        Stand.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != loginDialog);
        // Cancelling the real-name dialog still completes the login.
        Stand.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shown(), shown().startsWith("登录成功:@uid:"));
    }

    @Test
    public void rechargeFailsWhileTheOrderIsUnpaid() throws Exception {
        login("alice");
        click(R.id.p_account_list);
        Stand.idleUntil(() -> shown().contains(";@orderId:"));
        // An unpaid order shows its id, which starts with 2019 followed by digits.
        assertTrue(shown(), shown().matches("订单未支付;@orderId:2019\\d+"));
        // The order request carries price 100, product 1 and the role name.
        assertTrue(Stand.received("/sdk/createorder", "price=100", "product_id=1", "role_name=[测试]张三"));
    }

    @Test
    public void rechargeSucceedsOnceATestMarksTheOrderPaidAndTheFirstPaymentIsRecordedOnce() throws Exception {
        login("alice");
        // Two paid orders in a row for the same user. Only one log with the WXInterface tag may
        // appear, for the first payment.
        for (int i = 0; i < 2; i++) {
            String before = server.lastOrder();
            click(R.id.p_account_list);
            // Reference comparison: the wait ends once the server holds a newer order object.
            Stand.waitFor(() -> server.lastOrder() != before);
            String order = server.lastOrder();
            assertTrue(server.markPaid(order));
            Stand.idleUntil(() -> shown().startsWith("支付成"));
            assertTrue(shown(), shown().matches("支付成:@orderId:2019\\d+"));
            Stand.waitFor(() -> Stand.received("/sdk/clientpaysuccess", "p8_order_id=" + order));
            click(R.id.p_pop);
        }
        // The second payment by the same channel user adds no log.
        assertEquals(1, ShadowLog.getLogsForTag("WXInterface").size());
    }

    @Test
    public void reportSendsTheRoleDataWithThePublicRecord() throws Exception {
        click(R.id.p_pop);
        // The role report goes to the login data path with the role and zone names, type 1,
        // fr=android, the app id and an oaid field.
        Stand.waitFor(() -> Stand.received("/data" + WXConfig.DATA_LOGIN + " ", "role_name=英雄:5b7e888223c7c`",
                "zone_name=502区-笑逐颜开`", "type_id=1`", "fr=android`", "app_id=1001`", "oaid="));
    }

    @Test
    public void logoutAnswersSuccess() {
        click(R.id.p_login_drop_down);
        // Logout shows success at once, with no server wait.
        assertEquals("账号注销成功", shown());
    }

    @Test
    public void switchAccountLogsInAnotherUser() throws Exception {
        login("alice");
        // Cuts the shown text down to the uid alone. For example, "登录成功:@uid:12,@name:alice,…"
        // loses everything from the first comma and then the prefix, leaving "12".
        String alice = shown().replaceAll(",.*", "").replace("登录成功:@uid:", "");
        click(R.id.p_login_username_et);
        Stand.answer("bob");
        showsAfterAnswers("切换成功");
        assertTrue(shown(), shown().matches("切换成功:@uid:\\d+,@name:bob,@channelName:channel1,@channelId:1"));
        // The trailing comma stops a longer uid that merely starts with alice's from matching.
        assertFalse(shown().startsWith("切换成功:@uid:" + alice + ","));
    }

    @Test
    public void exitHandsTheChoiceToTheGamesDialog() {
        click(R.id.p_login_find_password);
        assertEquals("显示游戏退出提示界面", shown());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("系统提示", dialog.getTitle());
        Stand.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("退出取消 ", shown());
        // Cancelling leaves the activity running.
        assertFalse(activity.isFinishing());
        click(R.id.p_login_find_password);
        Stand.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("游戏退出 finish()", shown());
        // Confirming shows the finish text and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheTexts() {
        click(R.id.p_login_password_et);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("内容 http", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功:@platform:android", shown());
    }

    @Test
    public void theFloatButtonLogsOutAndTellsTheAccountListener() throws Exception {
        login("erin");
        List<Button> buttons = new ArrayList<>();
        Stand.collect(activity.getWindow().getDecorView(), Button.class, buttons);
        // The float is the last Button under the decor view and shows the logged-in account's
        // name.
        Button floatButton = buttons.get(buttons.size() - 1);
        assertEquals("erin", floatButton.getText().toString());
        floatButton.performClick();
        assertEquals("悬浮切换账号成功", shown());
        // The click reports an account switch to the account listener and removes the float from
        // its parent.
        assertTrue(floatButton.getParent() == null);
    }
}
