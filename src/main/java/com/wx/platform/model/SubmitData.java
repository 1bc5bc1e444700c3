/*
 * Role data the game reports through WXControlCenter.submitRoleData. WXRequest.loginLog turns each
 * field into a backtick-terminated key=value entry, sending typeId as a decimal string and any
 * null field as an empty value. It is a plain mutable bean with no validation, so typeId accepts
 * any int.
 */
package com.wx.platform.model;

/**
 * 上报的角色数据，typeId：0 进入游戏，1 创建角色，2 角色升级
 */
public class SubmitData {

    /** 上报类型 */
    private int typeId;
    /** 角色id */
    private String roleId;
    /** 角色名称 */
    private String roleName;
    /** 角色等级 */
    private String roleLevel;
    /** 游戏区服id */
    private String zoneId;
    /** 游戏区服名 */
    private String zoneName;
    /** VIP级别 */
    private String vip;
    /** 帮派名称 */
    private String partyName;
    /** 角色创建时间 */
    private String createRoleTime;
    /** 在线时长 */
    private String onLineTime;

    /**
     * Sent as type_id, and is 0 when never set.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(String createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    /**
     * Sent under the key online_time. Like the other strings, it goes out as given, without
     * encoding.
     */
    public String getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }
}
