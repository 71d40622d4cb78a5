package com.telradex.mall.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shop cart container with products, promotions, and coupons.
 */
public final class CartShop implements Serializable {
    /**
     * All three lists start as null, not empty, until their setters run, so callers must check
     * before iterating. This class does not fix their element types.
     */
    private ArrayList couponList;
    /**
     * Serializable with no explicit serialVersionUID, so changing fields breaks reading older
     * instances. The list elements must also be Serializable, or writing fails with
     * NotSerializableException.
     */
    private String cartId;
    private String shopUrl;
    private ArrayList promotionList;
    private String shopName;
    private String shopLogo;
    private ArrayList productList;

    public final ArrayList getCouponList() {
        return couponList;
    }

    /**
     * Sets the list of available coupons.
     */
    public final void setCouponList(ArrayList couponList) {
        this.couponList = couponList;
    }

    public final void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Returns the shop URL.
     */
    public final String getShopUrl() {
        return shopUrl;
    }

    public final void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    /**
     * Sets the list of active promotions.
     */
    public final void setPromotionList(ArrayList promotionList) {
        this.promotionList = promotionList;
    }

    /**
     * Returns the list of active promotions.
     */
    public final ArrayList getPromotionList() {
        return promotionList;
    }

    public final void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Sets the list of products in the cart.
     */
    public final void setProductList(ArrayList productList) {
        this.productList = productList;
    }

    /**
     * Returns the list of products in the cart.
     */
    public final ArrayList getProductList() {
        return productList;
    }

    /**
     * Sets the shop name.
     */
    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the shop logo image URL.
     */
    public final String getShopLogo() {
        return shopLogo;
    }

    /**
     * Returns the cart identifier.
     */
    public final String getCartId() {
        return cartId;
    }

    /**
     * Returns the shop name.
     */
    public final String getShopName() {
        return shopName;
    }
}
