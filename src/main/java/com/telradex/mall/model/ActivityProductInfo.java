/*
 * Serializable holder of one item's promotion terms, filled by setters named after server fields
 * and read through getters with display names. Every value is text, so callers parse amounts,
 * rates and counts themselves, and any field never set reads back as null.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Promotion a cart item takes part in. actTable tells the kind: "activityinfo" (spend thresholds with
 * deductions, First/Second/ThreeLimit and ...Deduct) or "sysdiscount" (discount rates DiscountPercentage1-3
 * from item counts FullNumber1-3).
 */
public class ActivityProductInfo implements Serializable {
    private String productId;
    private String actInfoKey;
    private String actId;
    /** "activityinfo" or "sysdiscount". */
    private String actTable;
    private String actType;
    /**
     * firstLimit pairs with firstDeduct, secondLimit with secondDeduct and threeLimit with
     * threeDeduct: each threshold goes with the deduction at the same position.
     */
    private String firstLimit;
    private String firstDeduct;
    private String secondLimit;
    private String secondDeduct;
    private String threeLimit;
    private String threeDeduct;
    private String discountTypeId;
    /**
     * discountPercentage1 pairs with fullNumber1, and likewise for 2 and 3: each rate goes with
     * the item count at the same position.
     */
    private String discountPercentage1;
    private String discountPercentage2;
    private String discountPercentage3;
    private String fullNumber1;
    private String fullNumber2;
    private String fullNumber3;

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setActInfoKey(String actInfoKey) {
        this.actInfoKey = actInfoKey;
    }

    /**
     * getActivityId reads actId; getter and setter names differ throughout, so searching for a
     * field name finds only its setter.
     */
    public final String getActivityId() {
        return actId;
    }

    public final void setActId(String actId) {
        this.actId = actId;
    }

    /**
     * Compare this with "activityinfo" or "sysdiscount" to know whether the limit and deduct
     * fields or the percentage and number fields apply.
     */
    public final String getPromotionKind() {
        return actTable;
    }

    public final void setActTable(String actTable) {
        this.actTable = actTable;
    }

    public final String getActivityType() {
        return actType;
    }

    public final void setActType(String actType) {
        this.actType = actType;
    }

    /**
     * Returns firstLimit, the first spend threshold, as unparsed text.
     */
    public final String getFirstFullAmount() {
        return firstLimit;
    }

    public final void setFirstLimit(String firstLimit) {
        this.firstLimit = firstLimit;
    }

    /**
     * Returns firstDeduct, the amount taken off when the first threshold is reached.
     */
    public final String getFirstDeductionAmount() {
        return firstDeduct;
    }

    public final void setFirstDeduct(String firstDeduct) {
        this.firstDeduct = firstDeduct;
    }

    public final String getSecondFullAmount() {
        return secondLimit;
    }

    public final void setSecondLimit(String secondLimit) {
        this.secondLimit = secondLimit;
    }

    public final String getSecondDeductionAmount() {
        return secondDeduct;
    }

    public final void setSecondDeduct(String secondDeduct) {
        this.secondDeduct = secondDeduct;
    }

    /**
     * getThirdFullAmount and getThirdDeductionAmount read the fields spelled threeLimit and
     * threeDeduct.
     */
    public final String getThirdFullAmount() {
        return threeLimit;
    }

    public final void setThreeLimit(String threeLimit) {
        this.threeLimit = threeLimit;
    }

    public final String getThirdDeductionAmount() {
        return threeDeduct;
    }

    public final void setThreeDeduct(String threeDeduct) {
        this.threeDeduct = threeDeduct;
    }

    /**
     * Returns discountTypeId unchanged; no values for it are checked here.
     */
    public final String getDiscountType() {
        return discountTypeId;
    }

    public final void setDiscountTypeId(String discountTypeId) {
        this.discountTypeId = discountTypeId;
    }

    /**
     * Returns discountPercentage1, the rate text that goes with the count from
     * getFirstDiscountCount.
     */
    public final String getFirstDiscount() {
        return discountPercentage1;
    }

    public final void setDiscountPercentage1(String discountPercentage1) {
        this.discountPercentage1 = discountPercentage1;
    }

    public final String getSecondDiscount() {
        return discountPercentage2;
    }

    public final void setDiscountPercentage2(String discountPercentage2) {
        this.discountPercentage2 = discountPercentage2;
    }

    public final String getThirdDiscount() {
        return discountPercentage3;
    }

    public final void setDiscountPercentage3(String discountPercentage3) {
        this.discountPercentage3 = discountPercentage3;
    }

    /**
     * Returns fullNumber1, the item count for the first rate.
     */
    public final String getFirstDiscountCount() {
        return fullNumber1;
    }

    public final void setFullNumber1(String fullNumber1) {
        this.fullNumber1 = fullNumber1;
    }

    public final String getSecondDiscountCount() {
        return fullNumber2;
    }

    public final void setFullNumber2(String fullNumber2) {
        this.fullNumber2 = fullNumber2;
    }

    public final String getThirdDiscountCount() {
        return fullNumber3;
    }

    public final void setFullNumber3(String fullNumber3) {
        this.fullNumber3 = fullNumber3;
    }
}
