package com.telradex.mall.callback;

/**
 * Receives only the index; the listener must look up the item itself.
 */
public interface ItemSelectListener {
    /**
     * Item select callback
     * @param position position of the selected item
     */
    void onItemSelected(int position);
}
