package com.telradex.mall.model;

/**
 * Advertisement entry holding image, title, link, type and id as strings without checks. Unset
 * fields stay null.
 */
public final class AdvItem {
    private String imageUrl;
    private String title;
    private String linkUrl;
    /**
     * type is free text; no allowed values are checked here.
     */
    private String type;
    private String id;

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
}
