/*
 * Singleton over the private preferences file "wx_sp". init must come before getBoolean or
 * putBoolean, because sp is null until then.
 */
package com.wx.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，initConfig 时交给它 Context
 */
public class SpTools {

    private static final String SP_NAME = "wx_sp";
    private static SpTools instance;
    private SharedPreferences sp;

    public static synchronized SpTools getInstance() {
        if (instance == null) {
            instance = new SpTools();
        }
        return instance;
    }

    public void init(Context context) {
        // A later init replaces the preferences object.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves in the background, so the value is visible to getBoolean at once but may not
        // yet be on disk.
        sp.edit().putBoolean(key, value).apply();
    }
}
