package com.telradex.mall.model;

/**
 * text has no setter in this class and starts as null.
 */
public final class ProductBadge {
    private String text;

    /**
     * Returns the badge text content.
     */
    public final String getText() {
        return text;
    }
}
