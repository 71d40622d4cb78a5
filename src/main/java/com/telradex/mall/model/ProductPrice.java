package com.telradex.mall.model;

/**
 * Price record that keeps every amount as a String exactly as given. Nothing is parsed, so callers
 * convert and handle null, empty or non-numeric values.
 */
public final class ProductPrice {
    private String tag;
    private String label;
    /**
     * Min and max are independent strings; nothing keeps minPrice at or below maxPrice.
     */
    private String minPrice;
    private String maxPrice;
    private String salePrice;
    private String originalPrice;
    private String discount;
    private String currency;
    private String unit;
    private String stock;
    private String sku;
    private String note;
    /**
     * Validity bounds are raw strings; neither their format nor their order is checked.
     */
    private String validFrom;
    private String validTo;
    /**
     * onSale is false until setOnSale is called.
     */
    private boolean onSale;
    /**
     * displayPrice is stored on its own and not derived from salePrice or the other prices. Each
     * must be set separately.
     */
    private String displayPrice;
    /** Price for member (customer type "5") buyers. */
    private String cooCustomerPrice;
    private String preSpecialPriceContent;
    private boolean specialPriceImage;
    private String callForPrice;
    private String displayTaxShippingInfo;
    private String hidePrices;
    private String isRental;
    private String priceValue;
    private String priceWithDiscount;
    private String priceWithDiscountValue;
    private String productId;
    private String rentalPrice;

    /**
     * Returns the display price string.
     */
    public final String getDisplayPrice() {
        return displayPrice;
    }

    /**
     * Sets the display price string.
     */
    public final void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    /**
     * Sets whether the product is currently on sale.
     */
    public final void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    /**
     * Returns the price tag text.
     */
    public final String getTag() {
        return tag;
    }

    /**
     * Sets the price tag text.
     */
    public final void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the price label text.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Sets the price label text.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the maximum price of the product.
     */
    public final String getMaxPrice() {
        return maxPrice;
    }

    /**
     * Sets the minimum price of the product.
     */
    public final void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns the current sale price.
     */
    public final String getSalePrice() {
        return salePrice;
    }

    /**
     * Sets the maximum price of the product.
     */
    public final void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * Sets the current sale price.
     */
    public final void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Sets the original price before discount.
     */
    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Sets the discount information.
     */
    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Sets the price currency.
     */
    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Sets the price unit.
     */
    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Sets the available stock quantity.
     */
    public final void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Sets the SKU code for this price option.
     */
    public final void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Sets a note or description for this price.
     */
    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Sets the start date of the valid period.
     */
    public final void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Sets the end date of the valid period.
     */
    public final void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public final String getMemberPrice() {
        return cooCustomerPrice;
    }

    public final void setCooCustomerPrice(String cooCustomerPrice) {
        this.cooCustomerPrice = cooCustomerPrice;
    }

    public final String getSpecialOffer() {
        return preSpecialPriceContent;
    }

    public final void setPreSpecialPriceContent(String preSpecialPriceContent) {
        this.preSpecialPriceContent = preSpecialPriceContent;
    }

    public final void setSpecialPriceImage(boolean specialPriceImage) {
        this.specialPriceImage = specialPriceImage;
    }

    public final void setCallForPrice(String callForPrice) {
        this.callForPrice = callForPrice;
    }

    public final void setDisplayTaxShippingInfo(String displayTaxShippingInfo) {
        this.displayTaxShippingInfo = displayTaxShippingInfo;
    }

    public final void setHidePrices(String hidePrices) {
        this.hidePrices = hidePrices;
    }

    public final void setIsRental(String isRental) {
        this.isRental = isRental;
    }

    public final void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public final void setPriceWithDiscount(String priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }

    public final void setPriceWithDiscountValue(String priceWithDiscountValue) {
        this.priceWithDiscountValue = priceWithDiscountValue;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setRentalPrice(String rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public final String getOldPrice() {
        return originalPrice;
    }
}
