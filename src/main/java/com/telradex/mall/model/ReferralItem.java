package com.telradex.mall.model;

/**
 * Referral entry holding id, name and URL as plain strings. All start null and none is validated,
 * so the URL may be empty or malformed.
 */
public final class ReferralItem {
    private String referralId;
    private String referralName;
    private String referralUrl;
    private String time;
    private String title;
    private String amount;

    /**
     * Returns the referral activity unique identifier.
     */
    public final String getReferralId() {
        return referralId;
    }

    /**
     * Sets the referral activity unique identifier.
     */
    public final void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    /**
     * Returns the referral activity name.
     */
    public final String getReferralName() {
        return referralName;
    }

    /**
     * Sets the referral activity name.
     */
    public final void setReferralName(String referralName) {
        this.referralName = referralName;
    }

    /**
     * Returns the referral activity URL.
     */
    public final String getReferralUrl() {
        return referralUrl;
    }

    /**
     * Sets the referral activity URL.
     */
    public final void setReferralUrl(String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public final String getDate() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getSource() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getChange() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }
}
