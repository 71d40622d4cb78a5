/*
 * Describes one attribute of a product. It has its ids, control type, required flag, name, display
 * label and possible values, plus the buyer's chosen name and id. The same type also carries a
 * bought attribute in a review, where attributeValue holds what was bought. Flags and labels stay
 * as raw text, so callers compare strings rather than booleans.
 */
package com.telradex.mall.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Attribute of a product the buyer chooses a value for (or, in a review, the attribute bought with its
 * value). selectedName and selectedId hold the buyer's choice.
 */
public class ProductAttribute implements Serializable {
    private String id;
    private String productId;
    private String productAttributeId;
    private String attributeControlType;
    /** "true" or "false". */
    private String isRequired;
    private String name;
    /** Label to show instead of the name; the text "null" when there is none. */
    private String textPrompt;
    private ArrayList<AttributeValue> values;
    private String attributeValue;
    private String selectedName;
    private String selectedId;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns productAttributeId, not id. This is the attribute's own id, separate from the row id
     * set by setId.
     */
    public final String getAttributeId() {
        return productAttributeId;
    }

    public final void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    /**
     * Returns attributeControlType as text. The caller picks the input widget by comparing it.
     */
    public final String getAttributeType() {
        return attributeControlType;
    }

    public final void setAttributeControlType(String attributeControlType) {
        this.attributeControlType = attributeControlType;
    }

    /**
     * Returns the required flag as text, so a check needs equals("true").
     */
    public final String getRequired() {
        return isRequired;
    }

    public final void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns textPrompt. A caller falling back to getName must treat both null and the text
     * "null" as missing.
     */
    public final String getAlias() {
        return textPrompt;
    }

    public final void setTextPrompt(String textPrompt) {
        this.textPrompt = textPrompt;
    }

    public final ArrayList<AttributeValue> getValues() {
        return values;
    }

    /**
     * The unchecked cast needs an ArrayList argument. Element types are not verified until they
     * are read as AttributeValue.
     */
    public final void setValues(List values) {
        this.values = (ArrayList<AttributeValue>) values;
    }

    /**
     * Returns attributeValue, the value bought when this attribute comes from a review.
     */
    public final String getValue() {
        return attributeValue;
    }

    public final void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public final void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    /**
     * Returns the id of the buyer's chosen value. It is null until setSelectedId runs.
     */
    public final String getSelectedId() {
        return selectedId;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
