/*
 * Text record of one coupon in the user's list, filled by setters named after server fields and
 * read through getters with other names. Nothing is parsed or checked, and any value never set
 * reads back as null.
 */
package com.telradex.mall.model;

/**
 * Coupon in the user's own list. classId is the source: "1" platform, "2" shop, other values a
 * single product; shopName is where it can be used.
 */
public class CouponInfo {
    private String id;
    private String userId;
    private String couponName;
    private String couponCode;
    private String ruleId;
    private String classId;
    /** The amount, shown as the coupon's headline. */
    private String couponPrice;
    private String useMinPrice;
    private String startDate;
    private String endDate;
    private String status;
    private String shopName;
    private String productId;
    private String useLimit;
    private String vendorId;
    private String useType;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Returns couponCode under another name.
     */
    public final String getCouponNo() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Returns classId; compare it as text with "1" and "2", any other value meaning a single
     * product.
     */
    public final String getSource() {
        return classId;
    }

    public final void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Returns couponPrice, the amount, not couponName; e.g. a coupon worth 10 gives "10" here.
     */
    public final String getTitle() {
        return couponPrice;
    }

    public final void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Spend needed before the coupon can be used, as text.
     */
    public final String getMinAmount() {
        return useMinPrice;
    }

    public final void setUseMinPrice(String useMinPrice) {
        this.useMinPrice = useMinPrice;
    }

    /**
     * getValidFrom and getEndTime bound the validity period; their names differ from the startDate
     * and endDate fields.
     */
    public final String getValidFrom() {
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

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns shopName as text.
     */
    public final String getScope() {
        return shopName;
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns useType unchanged; no values for it are checked here.
     */
    public final String getType() {
        return useType;
    }

    public final void setUseType(String useType) {
        this.useType = useType;
    }
}
