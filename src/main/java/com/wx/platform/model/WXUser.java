/*
 * Holds a logged-in user and is passed to login and switch listeners. WXControlCenter reads the
 * uid for PublicParams and the name for the floating button.
 */
package com.wx.platform.model;

/**
 * 登录用户
 */
public class WXUser {

    private final String uid;
    private final String name;
    private final String sessionId;
    private final String channelId;
    private final String channelName;
    /** 渠道参数（JSON） */
    public String data;

    public WXUser(String uid, String name, String sessionId, String channelId, String channelName, String data) {
        this.uid = uid;
        this.name = name;
        this.sessionId = sessionId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * data is the only public, non-final field, so it can be replaced after construction. This
     * getter returns whatever value it holds now.
     */
    public String getData() {
        return data;
    }
}
