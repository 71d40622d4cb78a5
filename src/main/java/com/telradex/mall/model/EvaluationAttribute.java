/*
 * Serializable name, value and unit triple for an evaluation attribute, filled only through
 * setters; this class offers no getters.
 */
package com.telradex.mall.model;

import java.io.Serializable;

public final class EvaluationAttribute implements Serializable {
    private String attrName;
    /**
     * Value and unit are kept as separate Strings.
     */
    private String attrValue;
    private String attrUnit;
    private String customProperties;

    /**
     * Sets the evaluation attribute name.
     */
    public final void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public final void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    /**
     * Sets the evaluation attribute unit.
     */
    public final void setAttrUnit(String attrUnit) {
        this.attrUnit = attrUnit;
    }

    /**
     * customProperties is stored as one opaque String, and nothing here parses it.
     */
    public final void setCustomProperties(String customProperties) {
        this.customProperties = customProperties;
    }
}
