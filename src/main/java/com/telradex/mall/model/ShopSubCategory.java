/*
 * Plain id and name pair with a getter and a setter for each; both stay null until set.
 */
package com.telradex.mall.model;

public final class ShopSubCategory {
    private String id;
    private String name;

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
}
