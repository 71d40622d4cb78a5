/*
 * Holds one review picture's id, display order and URLs at several sizes, each filled through its
 * own setter. Only the full-size URL can be read back, through getImageUrl. Serializable lets a
 * picture travel with standard Java serialization inside a serialized review.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Picture attached to a review, in several sizes.
 */
public class EvaluationPicture implements Serializable {
    private String picId;
    private String displayOrder;
    private String url75;
    private String url100;
    /** Full-size picture. */
    private String url;
    private String urlNail;

    public final void setPicId(String picId) {
        this.picId = picId;
    }

    public final void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final void setUrl75(String url75) {
        this.url75 = url75;
    }

    public final void setUrl100(String url100) {
        this.url100 = url100;
    }

    /**
     * Returns url, the full-size picture, not url75, url100 or urlNail. It is null until setUrl
     * runs.
     */
    public final String getImageUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUrlNail(String urlNail) {
        this.urlNail = urlNail;
    }
}
