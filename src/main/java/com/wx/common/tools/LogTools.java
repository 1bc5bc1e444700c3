/*
 * A thin wrapper over Log.e that logs whatever the debug setting.
 */
package com.wx.common.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class LogTools {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
