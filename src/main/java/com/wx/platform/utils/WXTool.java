/*
 * Keeps one shared Random so that every call to getRandom draws from the same sequence, giving 0
 * to 99 inclusive.
 */
package com.wx.platform.utils;

import java.util.Random;

/**
 * 工具类
 */
public class WXTool {

    private static final Random RANDOM = new Random();

    /**
     * 0 到 99 的随机数
     */
    public static int getRandom() {
        return RANDOM.nextInt(100);
    }
}
