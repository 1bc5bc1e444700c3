package com.elsavia.tagent;

/**
 * 调试开关：为 true 时打印 tagent 的错误日志
 */
public final class DebugConfig {

    public static boolean debug = false;
}
