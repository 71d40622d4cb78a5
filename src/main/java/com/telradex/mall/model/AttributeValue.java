/*
 * Text holder for one option of a product attribute; isSelected reports the preSelected flag and
 * getImageUrl returns pictureUrl.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * One choosable value of a product attribute.
 */
public class AttributeValue implements Serializable {
    private String id;
    private String name;
    /** True when the server marks it pre-selected. */
    private boolean preSelected;
    private String priceAdjustmentValue;
    private String pictureUrl;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Reflects only what the server sent; nothing in this class changes it when the user picks
     * another value, and when never set it is false.
     */
    public final boolean isSelected() {
        return preSelected;
    }

    public final void setPreSelected(boolean preSelected) {
        this.preSelected = preSelected;
    }

    public final void setPriceAdjustmentValue(String priceAdjustmentValue) {
        this.priceAdjustmentValue = priceAdjustmentValue;
    }

    /**
     * Returns pictureUrl, which is null when no picture was set.
     */
    public final String getImageUrl() {
        return pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
