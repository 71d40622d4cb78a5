package com.telradex.mall.callback;

/**
 * Called when a load finds no data; takes no arguments.
 */
public interface LoadListener {
    /**
     * Empty data callback
     */
    void onDataEmpty();
}
