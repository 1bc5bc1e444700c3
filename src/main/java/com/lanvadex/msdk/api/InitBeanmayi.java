/*
 * Holds the three ZSmultil settings that ZSwanCore passes to the platform.
 */
package com.lanvadex.msdk.api;

/**
 * 初始化参数，来自 assets 的 ZSmultil
 */
public class InitBeanmayi {

    /**
     * RequestManager.post sends this value as the "site" parameter of every request.
     */
    private String site;
    /** ZS 服务端地址 */
    private String host;
    /** 是否显示退出按钮 */
    private boolean exit;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }
}
