package com.telradex.mall.callback;

/**
 * Called to try a refresh again; takes no arguments and returns nothing.
 */
public interface RefreshListener {
    /**
     * Retry callback for refresh operations
     */
    void onRetry();
}
