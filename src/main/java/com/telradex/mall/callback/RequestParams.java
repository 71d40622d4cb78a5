package com.telradex.mall.callback;

/**
 * Implementations set up request parameters in build, which returns nothing.
 */
public interface RequestParams {
    /**
     * Build and configure request parameters
     */
    void build();
}
