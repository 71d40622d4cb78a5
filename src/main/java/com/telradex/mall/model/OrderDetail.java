/*
 * Holds one order's header as plain strings: creation and status dates, order and shipping status,
 * invoice choice, pickup point, shipping method, and the money lines for subtotal, shipping,
 * total, YuanBao, coupons and promotions. Setters are named after the reply's fields, while most
 * getters use display names, such as getAllMoney for orderSubtotal. Nothing is parsed or computed
 * here, so the total is not checked against subtotal plus shipping less discounts. Any field that
 * was never set reads as null.
 */
package com.telradex.mall.model;

/**
 * Header of one order: status, dates, shipping and the money lines.
 */
public class OrderDetail {
    private String createdOn;
    private String orderStatus;
    private String orderStatusName;
    private String shippingStatus;
    private String shippingStatusName;
    private String orderSubtotal;
    private String orderShipping;
    private String orderTotal;
    private String needInvoiceString;
    private String pickUpAddress;
    /** "自提" for self pickup. */
    private String shippingMethod;
    private String orderPayDate;
    private String orderShipOutDate;
    private String orderReceiveDate;
    /** Paid with YuanBao. */
    private String consumptionIntegralPrice;
    private String couponTotalPrice;
    /** Taken off by promotions. */
    private String actTotalPrice;

    /**
     * Returns createdOn exactly as received; no date parsing or formatting happens here.
     */
    public final String getCreateTime() {
        return createdOn;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public final void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public final void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public final void setShippingStatusName(String shippingStatusName) {
        this.shippingStatusName = shippingStatusName;
    }

    /**
     * Returns orderSubtotal, the amount before shipping and deductions, under the name allMoney.
     */
    public final String getAllMoney() {
        return orderSubtotal;
    }

    public final void setOrderSubtotal(String orderSubtotal) {
        this.orderSubtotal = orderSubtotal;
    }

    /**
     * Returns orderShipping, the shipping charge, as text.
     */
    public final String getSendMoney() {
        return orderShipping;
    }

    public final void setOrderShipping(String orderShipping) {
        this.orderShipping = orderShipping;
    }

    /**
     * Returns orderTotal, the amount actually charged, under the name realMoney.
     */
    public final String getRealMoney() {
        return orderTotal;
    }

    public final void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * Returns the invoice choice as text for display, not as a boolean.
     */
    public final String getInvoice() {
        return needInvoiceString;
    }

    public final void setNeedInvoiceString(String needInvoiceString) {
        this.needInvoiceString = needInvoiceString;
    }

    /**
     * Returns pickUpAddress. It is meaningful only when getSendStyle reports self pickup.
     */
    public final String getPickupPoint() {
        return pickUpAddress;
    }

    public final void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    /**
     * Returns shippingMethod unchanged, so a check for self pickup has to compare this text for
     * equality.
     */
    public final String getSendStyle() {
        return shippingMethod;
    }

    public final void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public final void setOrderPayDate(String orderPayDate) {
        this.orderPayDate = orderPayDate;
    }

    public final void setOrderShipOutDate(String orderShipOutDate) {
        this.orderShipOutDate = orderShipOutDate;
    }

    public final void setOrderReceiveDate(String orderReceiveDate) {
        this.orderReceiveDate = orderReceiveDate;
    }

    /**
     * Returns consumptionIntegralPrice, the part paid with YuanBao, under the short name ybPrice.
     */
    public final String getYbPrice() {
        return consumptionIntegralPrice;
    }

    public final void setConsumptionIntegralPrice(String consumptionIntegralPrice) {
        this.consumptionIntegralPrice = consumptionIntegralPrice;
    }

    /**
     * Returns couponTotalPrice, the sum taken off by coupons, as text.
     */
    public final String getCouponPrice() {
        return couponTotalPrice;
    }

    public final void setCouponTotalPrice(String couponTotalPrice) {
        this.couponTotalPrice = couponTotalPrice;
    }

    /**
     * Returns actTotalPrice, the promotion deduction, under the name backMoney.
     */
    public final String getBackMoney() {
        return actTotalPrice;
    }

    public final void setActTotalPrice(String actTotalPrice) {
        this.actTotalPrice = actTotalPrice;
    }
}
