/*
 * Serializable vendor record carrying identity, contact, banking, tax and licence details, service
 * scores, and shipping and coupon settings, mostly as Strings. Only some fields have getters, and
 * several getters are named differently from their fields: getVendorModel returns vendorName,
 * isFreeShipping returns shippingFreeOpen, getFreeShippingAmount returns shippingOrderMoney and
 * getCouponText returns displayCouponInfo.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Vendor/Merchant information model.
 */
public final class Vendor implements Serializable {
    /**
     * vendorId has a setter and a getter; the name can be read only through getVendorModel.
     */
    private String vendorId;
    private String vendorName;
    /**
     * Contact name, phone, email, address, licence and bank name have setters but no getters in
     * this class.
     */
    private String contactName;
    private String phone;
    private String email;
    private String address;
    private String license;
    private String bankName;
    private String taxNo;
    private String bankAccount;
    /**
     * Both booleans default to false, so an unset vendor reads as unverified and without free
     * shipping.
     */
    private boolean verified;
    private String ownerName;
    /**
     * seName has a setter only.
     */
    private String seName;
    /**
     * The six score Strings come in shop and industry pairs. All six are setter-only here, unlike
     * the matching fields in ShopInfo, where the shop scores have getters.
     */
    private String productScore;
    private String productScoreIndustry;
    private String serviceScore;
    private String serviceScoreIndustry;
    private String timelyScore;
    private String timelyScoreIndustry;
    private boolean shippingFreeOpen;
    /** Order amount from which shipping is free. */
    private String shippingOrderMoney;
    /**
     * Held as one display String and returned unchanged by getCouponText.
     */
    private String displayCouponInfo;

    public final String getOwnerName() {
        return ownerName;
    }

    /**
     * Sets the vendor owner or manager name.
     */
    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Returns whether the vendor is verified.
     */
    public final boolean isVerified() {
        return verified;
    }

    /**
     * Sets the bank account number.
     */
    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Returns the bank account number.
     */
    public final String getBankAccount() {
        // Bank account and tax number are the only banking fields with getters.
        return bankAccount;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns the vendor unique identifier.
     */
    public final String getVendorId() {
        return vendorId;
    }

    /**
     * Sets the vendor name.
     */
    public final void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Returns the tax registration number.
     */
    public final String getTaxNo() {
        return taxNo;
    }

    /**
     * Sets the contact person name.
     */
    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Sets the contact phone number.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets the contact email address.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets the business address.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets the business license number.
     */
    public final void setLicense(String license) {
        this.license = license;
    }

    /**
     * Sets the bank name.
     */
    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Sets the tax registration number.
     */
    public final void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public final void setSeName(String seName) {
        this.seName = seName;
    }

    public final void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public final void setProductScoreIndustry(String productScoreIndustry) {
        this.productScoreIndustry = productScoreIndustry;
    }

    public final void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public final void setServiceScoreIndustry(String serviceScoreIndustry) {
        this.serviceScoreIndustry = serviceScoreIndustry;
    }

    public final void setTimelyScore(String timelyScore) {
        this.timelyScore = timelyScore;
    }

    public final void setTimelyScoreIndustry(String timelyScoreIndustry) {
        this.timelyScoreIndustry = timelyScoreIndustry;
    }

    public final boolean isFreeShipping() {
        // Reports the flag alone; this class never compares an order total with
        // shippingOrderMoney.
        return shippingFreeOpen;
    }

    public final void setShippingFreeOpen(boolean shippingFreeOpen) {
        this.shippingFreeOpen = shippingFreeOpen;
    }

    public final String getFreeShippingAmount() {
        // Returned as a String, so a caller checking an order against it must parse it first; it
        // is null if never set.
        return shippingOrderMoney;
    }

    public final void setShippingOrderMoney(String shippingOrderMoney) {
        this.shippingOrderMoney = shippingOrderMoney;
    }

    public final String getCouponText() {
        return displayCouponInfo;
    }

    public final void setDisplayCouponInfo(String displayCouponInfo) {
        this.displayCouponInfo = displayCouponInfo;
    }

    public final String getVendorModel() {
        // Returns vendorName, the value set through setVendorName; the class has no field named
        // model.
        return vendorName;
    }
}
