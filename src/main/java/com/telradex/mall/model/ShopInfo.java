/*
 * Serializable record of a shop's profile, contact details, location, scores and counters, all
 * held as Strings except the followed flag. Setters fill the values one by one and getters read
 * them back. Some getters are named differently from their fields: getLogisticsScore returns
 * timelyScore, getPromotionCount returns productActivityCount and getIntroduction returns
 * description. Many fields have a setter but no getter, so they travel with the object, including
 * through serialization, without being readable through this class.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Shop information model.
 */
public final class ShopInfo implements Serializable {
    private String name;
    private String logo;
    private String banner;
    private String description;
    private String category;
    /**
     * Address, email, website and wechat can be set but have no getter here.
     */
    private String address;
    private String phone;
    private String email;
    /**
     * Open time is a String, and no format is enforced here.
     */
    private String openTime;
    /**
     * Rating, follower and product counts are Strings, so callers must parse them before any
     * arithmetic; null means the value was never set.
     */
    private String rating;
    private String followerCount;
    private String productCount;
    private String createTime;
    /**
     * Province, city and district have setters but no getters here.
     */
    private String province;
    private String city;
    private String district;
    private String latitude;
    private String longitude;
    private String website;
    private String wechat;
    /**
     * Notice and slogan are short text fields with both a getter and a setter.
     */
    private String notice;
    private String slogan;
    /**
     * vendorId and shopId are separate fields with their own setters, so setting one leaves the
     * other unchanged.
     */
    private String vendorId;
    /**
     * Has a getter but no setter in this class.
     */
    private String shopUrl;
    private String shopId;

    /**
     * Starts false, so a shop reads as not followed until setFollowed(true) is called.
     */
    private boolean followed = false;
    /**
     * The three shop scores pair with three industry scores set through their own setters; only
     * the shop scores have getters.
     */
    private String productScore;
    private String serviceScore;
    private String timelyScore;
    private String productScoreIndustry;
    private String serviceScoreIndustry;
    private String timelyScoreIndustry;
    /**
     * Read back through getPromotionCount, not through a getter matching its name.
     */
    private String productActivityCount;
    /** Nothing in the shop reply carries it. */
    private String newProductCount;
    /** Nothing in the shop reply carries it. */
    private String dynamicCount;
    /**
     * Admin comment, contact name and tel, credit, good rate, main product, rect logo and sale
     * total are setter-only in this class.
     */
    private String adminComment;
    private String contactName;
    private String contactTel;
    private String credit;
    private String goodRate;
    private String mainProduct;
    private String rectLogo;
    private String saleTotal;

    /**
     * Returns shopId, which is independent of vendorId.
     */
    public final String getShopId() {
        return shopId;
    }

    public final void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Changes only this object's flag; isFollowed reports it.
     */
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public final String getShopUrl() {
        return shopUrl;
    }

    public final void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public final String getNotice() {
        return notice;
    }

    /**
     * Sets only vendorId; shopId is untouched.
     */
    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final String getSlogan() {
        return slogan;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVendorId() {
        return vendorId;
    }

    /**
     * Returns the shop logo URL.
     */
    public final String getLogo() {
        return logo;
    }

    /**
     * Sets the shop logo URL.
     */
    public final void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the shop banner image URL.
     */
    public final String getBanner() {
        return banner;
    }

    /**
     * Sets the shop banner image URL.
     */
    public final void setBanner(String banner) {
        this.banner = banner;
    }
    public final boolean isFollowed() {
        return followed;
    }

    /**
     * Returns the shop name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the shop description.
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the shop category.
     */
    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sets the shop address.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the shop category.
     */
    public final String getCategory() {
        return category;
    }

    /**
     * Sets the contact phone number.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the business open time.
     */
    public final String getOpenTime() {
        return openTime;
    }

    /**
     * Sets the contact email address.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the average rating score.
     */
    public final String getRating() {
        return rating;
    }

    /**
     * Sets the business open time.
     */
    public final void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the number of followers.
     */
    public final String getFollowerCount() {
        return followerCount;
    }

    /**
     * Sets the average rating score.
     */
    public final void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the number of products.
     */
    public final String getProductCount() {
        return productCount;
    }

    /**
     * Sets the number of followers.
     */
    public final void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Returns the shop longitude.
     */
    public final String getLongitude() {
        // Only longitude can be read back; latitude, set alongside it, has no getter in this
        // class.
        return longitude;
    }

    /**
     * Sets the number of products.
     */
    public final void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    /**
     * Sets the shop creation timestamp.
     */
    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets the shop province.
     */
    public final void setProvince(String province) {
        this.province = province;
    }

    /**
     * Sets the shop city.
     */
    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Sets the shop district.
     */
    public final void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Sets the shop latitude.
     */
    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets the shop longitude.
     */
    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets the shop website URL.
     */
    public final void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Sets the shop WeChat ID.
     */
    public final void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Shop scores are plain Strings, so comparing them with the industry values needs parsing by
     * the caller.
     */
    public final String getProductScore() {
        return productScore;
    }

    public final void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public final String getServiceScore() {
        return serviceScore;
    }

    public final void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    /**
     * Returns timelyScore, the value set through setTimelyScore; there is no field named for
     * logistics.
     */
    public final String getLogisticsScore() {
        return timelyScore;
    }

    public final void setTimelyScore(String timelyScore) {
        this.timelyScore = timelyScore;
    }

    public final void setProductScoreIndustry(String productScoreIndustry) {
        this.productScoreIndustry = productScoreIndustry;
    }

    public final void setServiceScoreIndustry(String serviceScoreIndustry) {
        this.serviceScoreIndustry = serviceScoreIndustry;
    }

    public final void setTimelyScoreIndustry(String timelyScoreIndustry) {
        this.timelyScoreIndustry = timelyScoreIndustry;
    }

    /**
     * Returns productActivityCount, as set through setProductActivityCount.
     */
    public final String getPromotionCount() {
        return productActivityCount;
    }

    public final void setProductActivityCount(String productActivityCount) {
        this.productActivityCount = productActivityCount;
    }

    /**
     * This class has no setter for newProductCount, so the getter returns null unless the field
     * was filled some other way.
     */
    public final String getNewProductCount() {
        return newProductCount;
    }

    /**
     * Like getNewProductCount, this reads a field that has no setter in this class.
     */
    public final String getDynamicCount() {
        return dynamicCount;
    }

    public final void setAdminComment(String adminComment) {
        this.adminComment = adminComment;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public final void setCredit(String credit) {
        this.credit = credit;
    }

    public final void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public final void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public final void setRectLogo(String rectLogo) {
        this.rectLogo = rectLogo;
    }

    public final void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    /**
     * Sets only shopId; vendorId keeps its own value.
     */
    public final void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the value set through setPhone; contactTel is kept separately.
     */
    public final String getPhone() {
        return phone;
    }

    /**
     * Returns description, the text set through setDescription, under the name introduction.
     */
    public final String getIntroduction() {
        return description;
    }
}
