/*
 * Holds one product in a list: its product id, name, picture and current and old prices, all as
 * text. For wishlist rows, id is a separate key from productId.
 */
package com.telradex.mall.model;

/**
 * Product in a list: id, name, picture and prices. Wishlist rows also carry their own row id.
 */
public class ProductSummary {
    /** Wishlist row id. */
    private String id;
    private String productId;
    private String productName;
    private String imageUrl;
    private String price;
    private String oldPrice;

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Returns productId, the product's own id, even when this row comes from a wishlist.
     */
    public final String getProductId() {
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

    /**
     * Returns price as text, already in display form and never parsed here.
     */
    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns oldPrice under the name originalPrice. It is null when it was never set.
     */
    public final String getOriginalPrice() {
        return oldPrice;
    }

    public final void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }
}
