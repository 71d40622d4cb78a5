package com.telradex.mall.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
    private String vendorId;
    private String freight;
    /** "true" when the shop offers pickup. */
    private String allowPickUpInStore;
    private ArrayList pickUpAddressList;

    public final ArrayList getCouponList() {
        return couponList;
    }

    /**
     * Sets the list of available coupons.
     */
    public final void setCouponList(List couponList) {
        this.couponList = (ArrayList) couponList;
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
    public final void setPromotionList(List promotionList) {
        this.promotionList = (ArrayList) promotionList;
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

    public final String getShopId() {
        return vendorId;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final String getFreight() {
        return freight;
    }

    public final void setFreight(String freight) {
        this.freight = freight;
    }

    public final String getSelfPickup() {
        return allowPickUpInStore;
    }

    public final void setAllowPickUpInStore(String allowPickUpInStore) {
        this.allowPickUpInStore = allowPickUpInStore;
    }

    public final ArrayList getPickUpAddresses() {
        return pickUpAddressList;
    }

    public final void setPickUpAddressList(List pickUpAddressList) {
        this.pickUpAddressList = (ArrayList) pickUpAddressList;
    }
}
