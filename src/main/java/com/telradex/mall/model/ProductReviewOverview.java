package com.telradex.mall.model;

/**
 * Review summary whose score, count and rate are strings kept as given. A null or non-numeric
 * value reaches callers unchanged.
 */
public final class ProductReviewOverview {
    private String overviewId;
    /**
     * averageScore and goodRate are independent of totalCount; a count of "0" does not reset them.
     */
    private String averageScore;
    private String totalCount;
    private String goodRate;
    private String productId;
    private String allowCustomerReviews;

    /**
     * Returns the average review score.
     */
    public final String getAverageScore() {
        return averageScore;
    }

    /**
     * Sets the unique overview identifier.
     */
    public final void setOverviewId(String overviewId) {
        this.overviewId = overviewId;
    }

    /**
     * Returns the total number of reviews.
     */
    public final String getTotalCount() {
        return totalCount;
    }

    /**
     * Sets the average review score.
     */
    public final void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    /**
     * Sets the total number of reviews.
     */
    public final void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Sets the good review rate.
     */
    public final void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setAllowCustomerReviews(String allowCustomerReviews) {
        this.allowCustomerReviews = allowCustomerReviews;
    }
}
