/*
 * Represents one product line inside an order: the product's id, name, unit price, quantity,
 * picture and disabled flag, all kept as text. Getters rename the fields for the screens; for
 * example, getTitle returns productName and getCount returns quantity.
 */
package com.telradex.mall.model;

/**
 * One product line of an order. Disabled is the text "true" or "false".
 */
public class OrderItem {
    private String orderItemGuid;
    private String sku;
    /** Sent to the product screen as "categoryId". */
    private String productId;
    private String productName;
    private String unitPrice;
    private String subTotal;
    private String quantity;
    private String attributeInfo;
    private String pictureUrl;
    private String disabled;

    public final void setOrderItemGuid(String orderItemGuid) {
        this.orderItemGuid = orderItemGuid;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Returns productId, not a category id. Only the getter's name says category.
     */
    public final String getCategoryId() {
        return productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getTitle() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns unitPrice, the price of one unit. The line total stays in subTotal.
     */
    public final String getPrice() {
        return unitPrice;
    }

    public final void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Returns quantity as text, so a caller must parse it before doing arithmetic.
     */
    public final String getCount() {
        return quantity;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setAttributeInfo(String attributeInfo) {
        this.attributeInfo = attributeInfo;
    }

    public final String getImageUrl() {
        return pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Returns the disabled text itself, so a test needs equals("true"). It is null when the value
     * was never set.
     */
    public final String getProductDisable() {
        return disabled;
    }

    public final void setDisabled(String disabled) {
        this.disabled = disabled;
    }
}
