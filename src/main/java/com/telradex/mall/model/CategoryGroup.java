/*
 * Category node with id, name, picture and a raw list of children, filled by setters; nesting
 * comes from the children holding further nodes.
 */
package com.telradex.mall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Product category with its sub-categories (three levels from the category tree).
 */
public class CategoryGroup {
    private String id;
    private String name;
    private String seName;
    private String pictureUrl;
    private ArrayList subCategories;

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

    public final void setSeName(String seName) {
        this.seName = seName;
    }

    public final String getImageUrl() {
        return pictureUrl;
    }

    public final void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Returns the stored list itself; it is a raw type, so elements need a cast.
     */
    public final ArrayList getChildren() {
        return subCategories;
    }

    /**
     * The argument must be an ArrayList or null: other List types, such as an Arrays.asList
     * result, fail the cast with ClassCastException. The list object itself is stored.
     */
    public final void setSubCategories(List subCategories) {
        this.subCategories = (ArrayList) subCategories;
    }
}
