package com.telradex.mall.model;

import java.util.ArrayList;

/**
 * Vendor information model.
 */
public final class VendorInfo {
    /**
     * This id is what ShopFavoriteClickListener sends as the "shopId" extra.
     */
    private String id;
    private String name;
    /**
     * Stored as a string. ShopFavoriteAdapter shows "0" when it is null or empty, and the raw text
     * otherwise.
     */
    private String followCount;
    private String logoUrl;
    private ArrayList products;

    /**
     * products starts as an empty list rather than null.
     */
    public VendorInfo() {
        products = new ArrayList();
    }

    /**
     * Returns the vendor unique identifier.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the vendor unique identifier.
     */
    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the vendor name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the vendor name.
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the vendor follow count.
     */
    public final String getFollowCount() {
        return followCount;
    }

    /**
     * Sets the vendor follow count.
     */
    public final void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    /**
     * Returns the vendor logo URL.
     */
    public final String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Sets the vendor logo URL.
     */
    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
