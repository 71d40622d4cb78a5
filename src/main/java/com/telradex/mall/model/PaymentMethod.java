/*
 * Describes one pay method offered for an order: its system name, display name, fee, selection
 * state, logo, type and custom properties, all as text. Only getSystemName reads a value back, and
 * callers compare that with the two known system names to choose a pay flow.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Pay method offered for an order; systemName is "Payments.WeiXinPay" or "Payments.ABCPay".
 */
public class PaymentMethod implements Serializable {
    private String systemName;
    private String name;
    private String fee;
    private String selected;
    private String logoUrl;
    private String methodType;
    private String customProperties;

    /**
     * Returns systemName unchanged, so matching against "Payments.WeiXinPay" needs an exact,
     * case-sensitive comparison.
     */
    public final String getSystemName() {
        return systemName;
    }

    public final void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    public final void setSelected(String selected) {
        this.selected = selected;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public final void setCustomProperties(String customProperties) {
        this.customProperties = customProperties;
    }
}
