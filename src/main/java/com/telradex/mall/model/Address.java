/*
 * Serializable text record of one shipping address, filled by setters and read by getters of the
 * same names. Each region level, province, city, district and street, keeps an id and a name side
 * by side, so it can be both shown and sent back by id. Nothing is parsed, so callers must test
 * for the text "null" as well as for a Java null.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Shipping address as the server sends it; every value is kept as text, "null" included.
 */
public class Address implements Serializable {
    private String id;
    private String name;
    /** "true" or "false". */
    private String isDefaultShippingAddress;
    /**
     * Ids and names are set separately and never linked here; setting one without the other leaves
     * them describing different places.
     */
    private String stateProvinceId;
    private String stateProvinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String streetId;
    private String streetName;
    /** Street address line under the region names. */
    private String address1;
    /**
     * Kept as text, so leading zeros in a postal code survive.
     */
    private String zipPostalCode;
    private String cellphoneNumber;
    /** Landline, optional. */
    private String phoneNumber;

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
     * Returns the flag as text; equals("true") is the test, and any other value, "null" included,
     * counts as not default.
     */
    public final String getIsDefaultShippingAddress() {
        return isDefaultShippingAddress;
    }

    public final void setIsDefaultShippingAddress(String isDefaultShippingAddress) {
        this.isDefaultShippingAddress = isDefaultShippingAddress;
    }

    public final String getStateProvinceId() {
        return stateProvinceId;
    }

    public final void setStateProvinceId(String stateProvinceId) {
        this.stateProvinceId = stateProvinceId;
    }

    public final String getStateProvinceName() {
        return stateProvinceName;
    }

    public final void setStateProvinceName(String stateProvinceName) {
        this.stateProvinceName = stateProvinceName;
    }

    public final String getCityId() {
        return cityId;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getDistrictId() {
        return districtId;
    }

    public final void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public final String getDistrictName() {
        return districtName;
    }

    public final void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public final String getStreetId() {
        return streetId;
    }

    public final void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public final String getStreetName() {
        return streetName;
    }

    public final void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public final String getAddress1() {
        return address1;
    }

    /**
     * Holds only the street line; a full display line would join the province, city, district and
     * street names before it.
     */
    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final String getZipPostalCode() {
        return zipPostalCode;
    }

    public final void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }

    public final String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public final void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    /**
     * Stays null when never set; getCellphoneNumber is the other contact number.
     */
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
