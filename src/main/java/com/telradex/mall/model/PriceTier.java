package com.telradex.mall.model;

/**
 * Price tier for quantity-based pricing.
 */
public final class PriceTier {
    /**
     * minQty and price are strings. Tiers are not sorted or checked for overlap here.
     */
    private String minQty;
    private String price;

    /**
     * Returns the minimum quantity for this price tier.
     */
    public final String getMinQty() {
        return minQty;
    }

    /**
     * Sets the minimum quantity for this price tier.
     */
    public final void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    /**
     * Returns the price in this tier.
     */
    public final String getPrice() {
        return price;
    }

    /**
     * Sets the price in this tier.
     */
    public final void setPrice(String price) {
        this.price = price;
    }
}
