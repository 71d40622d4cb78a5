package com.telradex.mall.model;

/**
 * Referral entry holding id, name and URL as plain strings. All start null and none is validated,
 * so the URL may be empty or malformed.
 */
public final class ReferralItem {
    private String referralId;
    private String referralName;
    private String referralUrl;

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
}
