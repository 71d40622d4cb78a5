/*
 * Serializable cart line that keeps the server's values as text plus two layout flags. The flags
 * start false and only markFirstInGroup and markLastInGroup change them, each to true, so
 * regrouping a list needs fresh objects or the old flags stay. Several getters use other names
 * than their fields, e.g. getItemId reads id, getCategoryId reads productId, getInvalidReason
 * reads warning and getLimitType reads trackStockType.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * One cart line. Disabled is "true" or "false"; trackStockType "1" limits the quantity by stockQuantity,
 * "2" by stockQuantityAttr, anything else does not limit it.
 */
public class CartItem implements Serializable {
    private String id;
    /** Sent to the product screen as "categoryId". */
    private String productId;
    private String productName;
    private String imageUrl;
    private String attributeInfo;
    /** The discounted unit price when there is one. */
    private String unitPrice;
    private String customerDiscountUnitPrice;
    private boolean hasDiscount;
    /**
     * Quantity is text; parse it before comparing it with the stock cap chosen by trackStockType.
     */
    private String quantity;
    private String subTotal;
    /**
     * Text, not a boolean: test with equals("true").
     */
    private String disabled;
    private String vendorId;
    /**
     * Both stock numbers are kept and trackStockType picks the cap, e.g. type "2" with
     * stockQuantityAttr "5" and stockQuantity "20" caps the quantity at 5.
     */
    private String stockQuantity;
    private String stockQuantityAttr;
    /**
     * Under the class rule, "01" or " 1" is neither "1" nor "2" and so sets no limit.
     */
    private String trackStockType;
    /** First warning of the item; null when it has none. */
    private String warning;
    /**
     * Stays null until setActProductInfo is called; check it before reading promotion fields.
     */
    private ActivityProductInfo actProductInfo;
    /** Set on the first item of a promotion group: the promotion strip shows above it. */
    private boolean showActivity;
    /** Set on the last item of a promotion group: the subtotal shows below it. */
    private boolean showSubtotal;

    public final String getItemId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getCategoryId() {
        return productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getProductName() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getAttribute() {
        return attributeInfo;
    }

    public final void setAttributeInfo(String attributeInfo) {
        this.attributeInfo = attributeInfo;
    }

    /**
     * Returns unitPrice; with a discount this is already the lowered price, so the discount is not
     * applied a second time.
     */
    public final String getPrice() {
        return unitPrice;
    }

    public final void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setCustomerDiscountUnitPrice(String customerDiscountUnitPrice) {
        this.customerDiscountUnitPrice = customerDiscountUnitPrice;
    }

    public final void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public final String getQuantity() {
        return quantity;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public final String getDisabledFlag() {
        return disabled;
    }

    public final void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public final String getVendorId() {
        return vendorId;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final String getStockQuantity() {
        return stockQuantity;
    }

    public final void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public final String getStockQuantityAttr() {
        return stockQuantityAttr;
    }

    public final void setStockQuantityAttr(String stockQuantityAttr) {
        this.stockQuantityAttr = stockQuantityAttr;
    }

    public final String getLimitType() {
        return trackStockType;
    }

    public final void setTrackStockType(String trackStockType) {
        this.trackStockType = trackStockType;
    }

    public final String getInvalidReason() {
        return warning;
    }

    public final void setWarning(String warning) {
        this.warning = warning;
    }

    public final ActivityProductInfo getActivityInfo() {
        return actProductInfo;
    }

    public final void setActProductInfo(ActivityProductInfo actProductInfo) {
        this.actProductInfo = actProductInfo;
    }

    public final boolean isShowActivity() {
        return showActivity;
    }

    public final boolean isShowSubtotal() {
        return showSubtotal;
    }

    /**
     * One-way: no method here sets it back to false.
     */
    public final void markFirstInGroup() {
        this.showActivity = true;
    }

    /**
     * Also one-way; an item alone in its group gets both marks.
     */
    public final void markLastInGroup() {
        this.showSubtotal = true;
    }
}
