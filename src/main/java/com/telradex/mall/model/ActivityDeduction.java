/*
 * Serializable holder of one promotion activity's deduction terms for a shop, with every value
 * kept as a String as received. Some getters are named differently from their fields: getSubtotal
 * returns actAmount and getActivityId returns actId.
 */
package com.telradex.mall.model;

import java.io.Serializable;

public final class ActivityDeduction implements Serializable {
    /**
     * Threshold, type and value are stored verbatim; nothing here parses them or checks them as
     * numbers.
     */
    private String threshold;
    private String deductionType;
    private String deductionValue;
    private String amount;
    private String note;
    /** What the shop's items in this activity add up to. */
    private String actAmount;
    private String actId;
    /**
     * Has a setter but no getter in this class.
     */
    private String actInfoKey;
    /** Items in this activity. */
    private String quantity;

    public final String getThreshold() {
        return threshold;
    }

    public final void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public final String getDeductionType() {
        return deductionType;
    }

    public final void setDeductionType(String deductionType) {
        this.deductionType = deductionType;
    }

    public final String getDeductionValue() {
        return deductionValue;
    }

    public final void setDeductionValue(String deductionValue) {
        this.deductionValue = deductionValue;
    }

    public final String getNote() {
        return note;
    }

    /**
     * setAmount and getAmount use the amount field, which is separate from the actAmount that
     * getSubtotal returns.
     */
    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getSubtotal() {
        return actAmount;
    }

    public final void setActAmount(String actAmount) {
        this.actAmount = actAmount;
    }

    /**
     * Named for the activity but backed by actId, which is set through setActId.
     */
    public final String getActivityId() {
        return actId;
    }

    public final void setActId(String actId) {
        this.actId = actId;
    }

    public final void setActInfoKey(String actInfoKey) {
        this.actInfoKey = actInfoKey;
    }

    public final String getQuantity() {
        return quantity;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final String getAmount() {
        return amount;
    }
}
