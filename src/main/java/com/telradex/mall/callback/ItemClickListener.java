package com.telradex.mall.callback;

/**
 * Click callback with no argument, so the clicked item is not identified.
 */
public interface ItemClickListener {
    /**
     * Item click callback
     */
    void onItemClick();
}
