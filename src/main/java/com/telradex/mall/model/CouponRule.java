package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID. Adding or removing fields changes the computed
 * id, and instances serialized before the change fail to deserialize.
 */
public final class CouponRule implements Serializable {
    private String ruleId;
    private String ruleName;
    /**
     * Amounts are strings with no parsing or range check. minAmount is not compared with
     * discountAmount or maxAmount.
     */
    private String discountAmount;
    private String minAmount;
    private String maxAmount;
    /**
     * Start and end times are stored as given. Nothing checks their format or that start comes
     * before end.
     */
    private String startTime;
    private String endTime;
    /**
     * usageLimit and remaining are independent strings. Nothing decrements remaining or keeps it
     * within usageLimit.
     */
    private String usageLimit;
    /**
     * ruleType and status are free text; no allowed values are enumerated or checked here.
     */
    private String ruleType;
    private String note;
    private String remaining;
    private String status;
    private String description;
    private String scope;
    private String validDays;
    private String code;
    private String creator;
    private String extra;
    /** "1" platform, "2" shop, other values a single product. */
    private String couponLevel;
    private String vendorId;
    private String imageUrl;
    private String receiveNum;
    private String sendCount;
    private String productId;
    private String customProperties;

    /**
     * Returns the coupon rule unique identifier.
     */
    public final String getRuleId() {
        return ruleId;
    }

    /**
     * Sets the coupon rule unique identifier.
     */
    public final void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Returns the coupon rule name.
     */
    public final String getRuleName() {
        return ruleName;
    }

    /**
     * Sets the coupon rule name.
     */
    public final void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Returns the discount amount.
     */
    public final String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Sets the minimum order amount required.
     */
    public final void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Returns the coupon start time.
     */
    public final String getStartTime() {
        return startTime;
    }

    /**
     * Sets the maximum discount amount.
     */
    public final void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Returns the coupon expiration time.
     */
    public final String getEndTime() {
        return endTime;
    }

    /**
     * Sets the discount amount.
     */
    public final void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Returns the usage limit.
     */
    public final String getUsageLimit() {
        return usageLimit;
    }

    /**
     * Sets the coupon start time.
     */
    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the coupon rule type.
     */
    public final String getRuleType() {
        return ruleType;
    }

    /**
     * Sets the coupon expiration time.
     */
    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the remaining available quantity.
     */
    public final String getRemaining() {
        return remaining;
    }

    /**
     * Sets the usage limit.
     */
    public final void setUsageLimit(String usageLimit) {
        this.usageLimit = usageLimit;
    }

    /**
     * Sets the coupon rule type.
     */
    public final void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * Sets the additional notes or description.
     */
    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Sets the remaining available quantity.
     */
    public final void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    /**
     * Sets the coupon status.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets the coupon description.
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the applicable scope.
     */
    public final void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Sets the valid days.
     */
    public final void setValidDays(String validDays) {
        this.validDays = validDays;
    }

    /**
     * Sets the coupon code.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the creator information.
     */
    public final void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Sets the extra/additional information.
     */
    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getSourceType() {
        return couponLevel;
    }

    public final void setCouponLevel(String couponLevel) {
        this.couponLevel = couponLevel;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public final void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setCustomProperties(String customProperties) {
        this.customProperties = customProperties;
    }

    public final String getMinAmount() {
        return minAmount;
    }

    public final String getScopeName() {
        return scope;
    }
}
