/*
 * Describes one row of the order list: the order id, creation time, status key and status text,
 * total, shop and its product lines. Setters follow the reply's field names, and getters use the
 * list's names, such as getOrderId for id and getRealPay for orderTotal. All values stay text.
 */
package com.telradex.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Order in the order list. orderStatusId is the status key the list compares ("Pending", "Complete",
 * "NotShipped", "Shipped", "Cancelled"); orderStatus is the text shown.
 */
public class OrderInfo {
    private String id;
    private String createdOn;
    private String orderStatus;
    private String orderStatusId;
    private String paymentStatus;
    private String shippingStatus;
    private String orderTotal;
    private String receiver;
    private String shopId;
    private String shopName;
    private ArrayList<OrderItem> orderItems;

    /**
     * Returns id under the name orderId.
     */
    public final String getOrderId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCreateTime() {
        return createdOn;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Returns orderStatus, the text shown to the user. Comparisons belong on getStatus instead.
     */
    public final String getStatusText() {
        return orderStatus;
    }

    public final void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns orderStatusId, the key, so code that branches on order state compares this with
     * equals and not the display text.
     */
    public final String getStatus() {
        return orderStatusId;
    }

    public final void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public final void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public final void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    /**
     * Returns orderTotal, the paid amount, as unparsed text.
     */
    public final String getRealPay() {
        return orderTotal;
    }

    public final void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public final void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public final String getShopId() {
        return shopId;
    }

    public final void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public final String getShopName() {
        return shopName;
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the stored list itself, so changes to it show up in this order. It is null until
     * setOrderItems runs.
     */
    public final ArrayList<OrderItem> getItems() {
        return orderItems;
    }

    /**
     * The cast needs the argument to be an ArrayList at runtime. Any other List implementation
     * throws ClassCastException.
     */
    public final void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = (ArrayList<OrderItem>) orderItems;
    }
}
