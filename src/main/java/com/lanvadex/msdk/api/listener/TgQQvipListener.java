package com.lanvadex.msdk.api.listener;

/**
 * QQ 会员查询的监听；本包的平台不提供这项查询
 */
public interface TgQQvipListener {
}
