/*
 * Serializable text record of a coupon; getters carry display names, e.g. getName reads
 * couponCode, getAmount reads couponPrice, getMinAmount reads useMinPrice and getShopId reads
 * vendorId.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Coupon offered while confirming an order. useType "1" is one per rule, "2" stacks while the
 * minimum is reached.
 */
public class Coupon implements Serializable {
    private String id;
    /**
     * ruleId is the grouping that useType "1" limits to one coupon.
     */
    private String ruleId;
    private String couponLevel;
    private String couponCode;
    private String couponPrice;
    /**
     * Spend that must be reached before the coupon applies, as text; parse it before comparing it
     * with an order total.
     */
    private String useMinPrice;
    private String useDeductPrice;
    /**
     * Compared as text, so only "1" and "2" carry the meanings in the class note.
     */
    private String useType;
    private String vendorId;
    /**
     * startDate and endDate bound validity as text; no format is enforced here.
     */
    private String startDate;
    private String endDate;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getRuleId() {
        return ruleId;
    }

    public final void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public final void setCouponLevel(String couponLevel) {
        this.couponLevel = couponLevel;
    }

    /**
     * Returns couponCode; there is no separate name field.
     */
    public final String getName() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final String getAmount() {
        return couponPrice;
    }

    public final void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public final String getMinAmount() {
        return useMinPrice;
    }

    public final void setUseMinPrice(String useMinPrice) {
        this.useMinPrice = useMinPrice;
    }

    public final void setUseDeductPrice(String useDeductPrice) {
        this.useDeductPrice = useDeductPrice;
    }

    public final String getType() {
        return useType;
    }

    public final void setUseType(String useType) {
        this.useType = useType;
    }

    /**
     * Returns vendorId, the shop the coupon is tied to.
     */
    public final String getShopId() {
        return vendorId;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final String getStartTime() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndTime() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
