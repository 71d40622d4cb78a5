package com.telradex.mall.model;

/**
 * Specification entry whose attributes are all strings stored as given.
 */
public final class SpecItem {
    private String specId;
    private String specName;
    private String specValue;
    private String specImage;
    /**
     * specPrice and specStock are not parsed or checked; an empty, null or non-numeric value
     * passes through unchanged.
     */
    private String specPrice;
    private String specStock;
    /**
     * specCode and specId are separate. Nothing ties one to the other or checks either for
     * duplicates.
     */
    private String specCode;
    /**
     * specTag is free text; no allowed values are checked here.
     */
    private String specTag;
    private String displayOrder;
    private String optionDisplayOrder;
    private String valueId;
    /** Value the buyer picked; null when none. */
    private String selectedValueId;
    private String selectedValueName;

    /**
     * Returns the specification tag/special marker.
     */
    public final String getSpecTag() {
        return specTag;
    }

    /**
     * Sets the specification tag/special marker.
     */
    public final void setSpecTag(String specTag) {
        this.specTag = specTag;
    }

    /**
     * Returns the specification code.
     */
    public final String getSpecCode() {
        return specCode;
    }

    /**
     * Sets the specification code.
     */
    public final void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    /**
     * Returns the specification unique identifier.
     */
    public final String getSpecId() {
        return specId;
    }

    /**
     * Sets the specification unique identifier.
     */
    public final void setSpecId(String specId) {
        this.specId = specId;
    }

    /**
     * Returns the specification name.
     */
    public final String getSpecName() {
        return specName;
    }

    /**
     * Sets the specification name.
     */
    public final void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Returns the specification image URL.
     */
    public final String getSpecImage() {
        return specImage;
    }

    /**
     * Sets the specification value.
     */
    public final void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    /**
     * Returns the specification price.
     */
    public final String getSpecPrice() {
        return specPrice;
    }

    /**
     * Sets the specification image URL.
     */
    public final void setSpecImage(String specImage) {
        this.specImage = specImage;
    }

    /**
     * Sets the specification price.
     */
    public final void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    /**
     * Sets the specification stock quantity.
     */
    public final void setSpecStock(String specStock) {
        this.specStock = specStock;
    }

    public final void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final void setOptionDisplayOrder(String optionDisplayOrder) {
        this.optionDisplayOrder = optionDisplayOrder;
    }

    public final String getValueId() {
        return valueId;
    }

    public final void setOptionId(String valueId) {
        this.valueId = valueId;
    }

    public final String getSelectedValueId() {
        return selectedValueId;
    }

    public final void setSelectedValueId(String selectedValueId) {
        this.selectedValueId = selectedValueId;
    }

    public final String getSelectedValueName() {
        return selectedValueName;
    }

    public final void setSelectedValueName(String selectedValueName) {
        this.selectedValueName = selectedValueName;
    }

    public final String getValueName() {
        return specValue;
    }
}
