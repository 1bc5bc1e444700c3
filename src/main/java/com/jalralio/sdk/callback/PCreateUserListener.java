/*
 * Receives the outcome of P8SDK.createUser: the user fields or an error text.
 */
package com.jalralio.sdk.callback;

/**
 * 创建（或查找）渠道用户的结果回调
 */
public interface PCreateUserListener {

    /**
     * @param idcard 不为空时用户需要先实名认证
     */
    void onCreateSuccess(String officialId, String channelUserName, String session, String channelId, String channelName, String idcard);

    void onCreateFailure(String error);
}
