package com.caldania.awtzf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (see README): starts the stand-in server, launches the activity
 * named by -Dlaunch through Robolectric and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Stand.server();
        String name = System.getProperty("launch", "com.wx.main.MainActivity");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        Stand.idleUntil(() -> true);
        System.out.println("== " + name + " shows:");
        for (String text : Stand.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
