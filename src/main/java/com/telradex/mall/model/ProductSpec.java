package com.telradex.mall.model;

/**
 * Product specification item with key-value pair and unit.
 */
public final class ProductSpec {
    /**
     * All parts are plain strings. specUnit stays apart from specValue, so "5" and "kg" remain
     * separate until joined.
     */
    private String specKey;
    private String specValue;
    private String specUnit;
    private String specificationAttributeId;

    /**
     * Returns the specification value.
     */
    public final String getSpecValue() {
        return specValue;
    }

    /**
     * Sets the specification key (name).
     */
    public final void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    /**
     * Returns the specification unit.
     */
    public final String getSpecUnit() {
        return specUnit;
    }

    /**
     * Sets the specification value.
     */
    public final void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    /**
     * Sets the specification unit.
     */
    public final void setSpecUnit(String specUnit) {
        this.specUnit = specUnit;
    }

    public final void setSpecificationAttributeId(String specificationAttributeId) {
        this.specificationAttributeId = specificationAttributeId;
    }

    public final String getName() {
        return specKey;
    }
}
