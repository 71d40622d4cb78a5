/*
 * Describes one shop category: its id and name, a has-children flag, a raw list of sub-categories
 * and a selected flag. The flag and the list are set separately, and nothing ties one to the
 * other.
 */
package com.telradex.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Product category of a shop, with its sub-categories (ShopSubCategory).
 */
public class ShopCategory {
    private String id;
    private String name;
    /** True when it has sub-categories. */
    private boolean subVendorCategory;
    private ArrayList subCategories;
    private boolean selected;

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
     * Returns the stored flag, which is not computed from subCategories, so it can say true while
     * getChildren is null or empty.
     */
    public final boolean hasChildren() {
        return subVendorCategory;
    }

    public final void setSubVendorCategory(boolean subVendorCategory) {
        this.subVendorCategory = subVendorCategory;
    }

    /**
     * Returns the raw sub-category list as stored. It is null until setSubCategories runs.
     */
    public final ArrayList getChildren() {
        return subCategories;
    }

    /**
     * Throws ClassCastException unless the argument is an ArrayList.
     */
    public final void setSubCategories(List subCategories) {
        this.subCategories = (ArrayList) subCategories;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
