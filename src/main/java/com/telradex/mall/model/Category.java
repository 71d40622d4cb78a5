/*
 * Plain id and name pair; one type serves every region level, so the level is known only from the
 * list it came from.
 */
package com.telradex.mall.model;

/**
 * Region row (province, city, district or street).
 */
public class Category {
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
