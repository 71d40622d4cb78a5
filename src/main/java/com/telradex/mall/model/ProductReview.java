/*
 * Holds one product review: the reviewer's name, text, rating, written date, shop reply and date,
 * plus raw lists of picture URLs and bought attributes. Getters use display names; for example,
 * getUserName returns customerName and getReviewDate returns writtenOnStr. The list setters cast
 * to ArrayList, so they need ArrayList arguments at runtime.
 */
package com.telradex.mall.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Review of a product with its pictures and the attributes bought.
 */
public class ProductReview implements Serializable {
    private String id;
    private String customerId;
    private String customerName;
    private String allowViewingProfiles;
    private String reviewText;
    private String createdOnUtc;
    /** The shop's reply; the text "null" when there is none. */
    private String replyText;
    private String replyDate;
    private String rating;
    private String writtenOnStr;
    /** Nothing in the reply carries it. */
    private String buyDate;
    private ArrayList pictureUrls;
    private ArrayList attributes;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns customerName, the reviewer's name shown with the review.
     */
    public final String getUserName() {
        return customerName;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setAllowViewingProfiles(String allowViewingProfiles) {
        this.allowViewingProfiles = allowViewingProfiles;
    }

    public final String getReviewContent() {
        return reviewText;
    }

    public final void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public final void setCreatedOnUtc(String createdOnUtc) {
        this.createdOnUtc = createdOnUtc;
    }

    /**
     * Returns replyText. Deciding whether to show a reply means checking for both null and the
     * text "null".
     */
    public final String getReply() {
        return replyText;
    }

    public final void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public final void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    /**
     * Returns rating as text, with no parsing or range check here.
     */
    public final String getRating() {
        return rating;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns writtenOnStr, the preformatted date text, not createdOnUtc.
     */
    public final String getReviewDate() {
        return writtenOnStr;
    }

    public final void setWrittenOnStr(String writtenOnStr) {
        this.writtenOnStr = writtenOnStr;
    }

    public final String getBuyDate() {
        return buyDate;
    }

    /**
     * Returns the raw ArrayList of picture URLs. It is null until setPictureUrls runs.
     */
    public final ArrayList getImages() {
        return pictureUrls;
    }

    /**
     * Throws ClassCastException unless the argument is an ArrayList.
     */
    public final void setPictureUrls(List pictureUrls) {
        this.pictureUrls = (ArrayList) pictureUrls;
    }

    /**
     * Returns the raw ArrayList of bought attributes, whose element type is not fixed by this
     * class.
     */
    public final ArrayList getAttributes() {
        return attributes;
    }

    public final void setAttributes(List attributes) {
        this.attributes = (ArrayList) attributes;
    }
}
