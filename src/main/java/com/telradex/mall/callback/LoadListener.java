package com.telradex.mall.callback;

/**
 * Called when a load finds no data; takes no arguments.
 */
public interface LoadListener {
    /**
     * Update the empty-data state
     */
    void updateEmptyState();
}
