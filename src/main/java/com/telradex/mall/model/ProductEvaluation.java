/*
 * Describes a product from a finished order, either waiting for a review or already reviewed. It
 * carries ids, product and customer names, the rating and texts, the shop's reply, dates, a
 * thumbnail, a status code, and the attribute and picture lists. Setters use the reply's field
 * names. Getters cover what the review screens read: the evaluation id, name, rating, text,
 * thumbnail, status and pictures. Lists are kept by reference, not copied.
 */
package com.telradex.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Product of a finished order to review or already reviewed. status "1" to review, "2" reviewed
 * without pictures, "3" done.
 */
public class ProductEvaluation implements Serializable {
    private String evaluationId;
    private String alreadyReviewId;
    private String productId;
    private String productName;
    private String productSeName;
    private String rating;
    private String reviewText;
    private String replyText;
    private String replyDate;
    private String orderStartDate;
    private String reviewDate;
    private String customerId;
    private String customerName;
    private String orderId;
    private String orderItemId;
    private String pictureThumbnailUrl;
    private String status;
    private List<EvaluationAttribute> attributeList;
    private List<EvaluationPicture> pictureList;

    /**
     * Returns evaluationId, the key for this row, as received.
     */
    public final String getEvaluationId() {
        return evaluationId;
    }

    public final void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public final void setAlreadyReviewId(String alreadyReviewId) {
        this.alreadyReviewId = alreadyReviewId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getProductName() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductSeName(String productSeName) {
        this.productSeName = productSeName;
    }

    /**
     * Returns rating as text. It must be parsed before a star widget uses it as a number.
     */
    public final String getRating() {
        return rating;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final String getReviewText() {
        return reviewText;
    }

    public final void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public final void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public final void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public final void setOrderStartDate(String orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public final void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Returns pictureThumbnailUrl, the product thumbnail, under the name imageUrl.
     */
    public final String getImageUrl() {
        return pictureThumbnailUrl;
    }

    public final void setPictureThumbnailUrl(String pictureThumbnailUrl) {
        this.pictureThumbnailUrl = pictureThumbnailUrl;
    }

    /**
     * Returns status as text, so a caller checks it against "1", "2" or "3" with equals.
     */
    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setAttributeList(List<EvaluationAttribute> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * Returns the same list given to setPictureList. It is null until that setter runs.
     */
    public final List<EvaluationPicture> getPictures() {
        return pictureList;
    }

    public final void setPictureList(List<EvaluationPicture> pictureList) {
        this.pictureList = pictureList;
    }
}
