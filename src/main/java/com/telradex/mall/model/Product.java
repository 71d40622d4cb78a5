/*
 * Gathers everything the product detail screen shows: texts, the main and extra pictures, price,
 * review summary, shop, tier prices, specifications, stock data and selectable attributes. Setters
 * carry the reply's field names, and getters use the screen's names, such as getStockInfo for
 * addToCart. The list setters cast their List arguments to ArrayList, so each must be an ArrayList
 * at runtime. Nested objects and lists are stored by reference, with no copy.
 */
package com.telradex.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail: texts, pictures, price, shop, rating, stock, tier prices, attributes and specifications.
 */
public class Product {
    private String id;
    private String name;
    private String shortDescription;
    /** HTML shown in the detail pane. */
    private String fullDescription;
    /** Spend-and-save offers, "//|" between them. */
    private String displayActivityInfo;
    private boolean favorite;
    private String defaultPictureUrl;
    private ArrayList pictureUrls;
    private ProductPrice productPrice;
    private ProductReviewOverview reviewOverview;
    private Vendor vendor;
    private ArrayList<PriceTier> tierPrices;
    private ArrayList specifications;
    private AddToCart addToCart;
    private ArrayList<ProductAttribute> attributes;

    /**
     * Returns id under the name productId.
     */
    public final String getProductId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getProductName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return shortDescription;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Returns fullDescription, the HTML, with no escaping or sanitizing applied here.
     */
    public final String getDetailHtml() {
        return fullDescription;
    }

    public final void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    /**
     * Returns displayActivityInfo unsplit. The caller splits it on its separator to get the
     * separate offers.
     */
    public final String getFullReduction() {
        return displayActivityInfo;
    }

    public final void setDisplayActivityInfo(String displayActivityInfo) {
        this.displayActivityInfo = displayActivityInfo;
    }

    /**
     * favorite is a primitive, so it reads false until setFavorite(true) runs.
     */
    public final boolean isFavorite() {
        return favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final String getImageUrl() {
        return defaultPictureUrl;
    }

    public final void setDefaultPictureUrl(String defaultPictureUrl) {
        this.defaultPictureUrl = defaultPictureUrl;
    }

    /**
     * Returns the raw ArrayList of extra pictures, which is distinct from getImageUrl's single
     * default picture.
     */
    public final ArrayList getImages() {
        return pictureUrls;
    }

    /**
     * Throws ClassCastException unless the argument is an ArrayList. Its element types are not
     * checked.
     */
    public final void setPictureUrls(List pictureUrls) {
        this.pictureUrls = (ArrayList) pictureUrls;
    }

    public final ProductPrice getPriceInfo() {
        return productPrice;
    }

    public final void setProductPrice(ProductPrice productPrice) {
        this.productPrice = productPrice;
    }

    public final ProductReviewOverview getRatingInfo() {
        return reviewOverview;
    }

    public final void setReviewOverview(ProductReviewOverview reviewOverview) {
        this.reviewOverview = reviewOverview;
    }

    public final Vendor getShopInfo() {
        return vendor;
    }

    public final void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    /**
     * Returns the tier list as stored. It is null until setTierPrices runs.
     */
    public final ArrayList<PriceTier> getPriceTiers() {
        return tierPrices;
    }

    /**
     * The generic cast is unchecked, so elements of the wrong type pass here and fail only when
     * read as PriceTier.
     */
    public final void setTierPrices(List tierPrices) {
        this.tierPrices = (ArrayList<PriceTier>) tierPrices;
    }

    public final ArrayList getSpecs() {
        return specifications;
    }

    public final void setSpecifications(List specifications) {
        this.specifications = (ArrayList) specifications;
    }

    /**
     * Returns addToCart under the name stockInfo, so stock data comes from that object.
     */
    public final AddToCart getStockInfo() {
        return addToCart;
    }

    public final void setAddToCart(AddToCart addToCart) {
        this.addToCart = addToCart;
    }

    public final ArrayList<ProductAttribute> getAttributes() {
        return attributes;
    }

    /**
     * The cast is unchecked, as with setTierPrices. A non-ArrayList argument throws
     * ClassCastException.
     */
    public final void setAttributes(List attributes) {
        this.attributes = (ArrayList<ProductAttribute>) attributes;
    }
}
