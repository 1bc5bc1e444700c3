package com.caldania.awtzf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldania.awtzf.stub.StubServer;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stand-in server on the port that the assets name, waiting for answers that
 * come back on the main thread, and the texts a screen shows.
 */
public final class Stand {

    public static final int PORT = 18080;
    private static StubServer server;
    private static boolean realName;

    /** The stand-in server, started once, with or without its real-name option. */
    public static synchronized StubServer server(boolean withRealName) throws Exception {
        if (server != null && realName != withRealName) {
            server.stop();
            server = null;
        }
        if (server == null) {
            server = new StubServer(PORT, withRealName);
            realName = withRealName;
        }
        return server;
    }

    public static StubServer server() throws Exception {
        return server(false);
    }

    /** Runs the main looper until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Waits, without running the main looper, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
        }
    }

    /** True once a request whose record holds every part has reached the server. */
    public static boolean received(String... parts) {
        for (String request : server.requests()) {
            boolean all = true;
            for (String part : parts) {
                all &= request.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Fills the fields of the newest dialog in order and presses its positive button. */
    public static AlertDialog answer(String... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), EditText.class, fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        return press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Presses a button of a dialog and runs what the press posts. */
    public static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The views of a type under a view, in layout order. */
    public static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** Every text that the view and its children show. */
    public static List<String> texts(View view) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView textView : views) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    /** Collects what is printed to System.out from now on. */
    public static ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        return out;
    }
}
