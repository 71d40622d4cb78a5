/*
 * Holds one pickup store: its id, vendor, address text and default flag. Only the address and the
 * default flag are read back.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Store where an order can be picked up; isDefault is "true" or "false".
 */
public class PickUpAddress implements Serializable {
    private String id;
    private String vendorId;
    private String address;
    private String isDefault;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the flag as text, so finding the default store means comparing it with "true"
     * through equals.
     */
    public final String getIsDefault() {
        return isDefault;
    }

    public final void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
