/*
 * Wraps login results in a WXUser, turning the channel map into a JSON object string with org.json
 * and storing it as the user's data.
 */
package com.wx.platform.utils;

import com.wx.platform.model.WXUser;

import org.json.JSONObject;

import java.util.Map;

/**
 * 由登录结果生成 WXUser
 */
public class WXGetUserInfoJson {

    /**
     * @param channel 渠道参数，以 JSON 放进 WXUser.data
     */
    public static WXUser getWxUser(String uid, String name, String session, String channelId, String channelName, Map<String, String> channel) {
        // An empty channel map becomes the data string {}.
        return new WXUser(uid, name, session, channelId, channelName, new JSONObject(channel).toString());
    }
}
