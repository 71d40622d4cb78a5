package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Advertisement entry holding image, title, link, type and id as strings without checks. Unset
 * fields stay null.
 */
public final class AdItem implements Serializable {
    private String imageUrl;
    private String title;
    private String linkUrl;
    /**
     * type is free text; no allowed values are checked here.
     */
    private String type;
    private String id;
    /** Code sent on when the entry is opened: a seckill code, or the target of a banner or zone entry. */
    private String code;
    /** Seckill phase: "0" not started, "1" running, "2" over. */
    private String status;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String startTime;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String endTime;
    /** Server clock when the seckill list was sent. */
    private String serverTime;
    private String beginCountdown;
    private String endCountdown;
    private String shopName;
    /** Period of a promotion, start to end. */
    private String time;

    /**
     * Returns the advertisement image URL.
     */
    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * Sets the advertisement image URL.
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the advertisement title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Sets the advertisement title.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the target link URL.
     */
    public final String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Sets the target link URL.
     */
    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the advertisement type.
     */
    public final String getType() {
        return type;
    }

    /**
     * Sets the advertisement type.
     */
    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the advertisement ID.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the advertisement ID.
     */
    public final void setId(String id) {
        this.id = id;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setBeginDate(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndDate(String endTime) {
        this.endTime = endTime;
    }

    public final String getServerTime() {
        return serverTime;
    }

    public final void setCurrentTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public final void setBeginCountdown(String beginCountdown) {
        this.beginCountdown = beginCountdown;
    }

    public final void setEndCountdown(String endCountdown) {
        this.endCountdown = endCountdown;
    }

    public final String getShopName() {
        return shopName;
    }

    public final void setVendorName(String shopName) {
        this.shopName = shopName;
    }

    public final String getTime() {
        return time;
    }

    public final void setTimeRange(String time) {
        this.time = time;
    }
}
