package com.telradex.mall.model;

import java.util.ArrayList;

/**
 * One block of the home page: its type ("1".."7") and what it shows.
 */
public class HomeBlock {
    private String type;
    /** Starts empty; the home page reads it before any data arrives. */
    private ArrayList items = new ArrayList();
    /** The single product of a type "7" block. */
    private Object data;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final ArrayList getItems() {
        return items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final Object getProduct() {
        return data;
    }

    public final void setData(Object data) {
        this.data = data;
    }
}
