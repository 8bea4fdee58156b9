/*
 * Carries one purchase request from the game as plain fields. Any field the game never sets stays
 * null, or 0 for the level.
 */
package com.belsatec.tpsdktools.impl;

/**
 * What the game passes to pay. price is in cents: "499" is 4.99 USD.
 */
public class PayParams {
    private String productID;
    private String productName;
    private String roleId;
    /**
     * Stays 0 when the game leaves it unset. The tests set only product, order and price.
     */
    private int roleLevel;
    private String serverId;
    private String orderId;
    /**
     * Kept as text of whole cents and parsed later. The tests show "499" charged as 4.99 USD with
     * a virtual amount of 499.0, while "4,99" throws NumberFormatException before EGSDK.pay is
     * reached.
     */
    private String price;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
