/*
 * Payment request the game fills before calling WXControlCenter.pay. WXRequest.createOrder sends
 * every field to the server, converting int fields with String.valueOf and null strings to empty
 * values. orderId is the id the control center hands back in each pay result. No field is
 * validated here.
 */
package com.wx.platform.model;

/**
 * 支付信息
 */
public class WXPayInfo {

    /** 区服比例 */
    private int ratio;
    /** 游戏自己的订单号 */
    private String orderId;
    /** 角色id */
    private String roleId;
    /** 角色名称 */
    private String roleName;
    /** 游戏区服id */
    private String serverId;
    /** 游戏区服名 */
    private String serverName;
    /** 商品标识 */
    private String productId;
    /** 商品名称 */
    private String productName;
    /** 商品描述 */
    private String productDesc;
    /** 商品数量 */
    private int goodsCount;
    /** 价格（分） */
    private int price;
    /** 厂商自定义数据 */
    private String extraInfo;

    /**
     * Sent as ratio, so 10 becomes "10". No range is enforced.
     */
    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * Returned to the game in pay results. It is separate from the server's p8_order_id that the
     * channel receives.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Sent as goods_count, and is 0 when never set.
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Sent without any unit conversion, so 600 goes out as "600".
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
