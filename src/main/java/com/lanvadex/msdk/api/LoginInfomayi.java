/*
 * Static and shared across the SDK; loginGetCallBack sets these fields and destroy resets them.
 */
package com.lanvadex.msdk.api;

/**
 * 登录信息：ZS 服务端登录成功后的 uid、token 和账号
 */
public class LoginInfomayi {

    public static String zhognshangUid = "";
    public static String zhognshangToken = "";
    public static String zhognshangAccount = "";
}
