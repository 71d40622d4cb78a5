/*
 * Passes the flat item index of a tapped cell, not its row index, to the listener set on
 * MultiColumnAdapter; with no listener set, the tap does nothing.
 */
package com.telradex.mall.adapter;

import android.view.View;

import com.telradex.mall.callback.ItemSelectListener;

/**
 * Forwards a click on a cell to the adapter's item listener.
 */
final class ItemClickListener implements View.OnClickListener {
    final MultiColumnAdapter adapter;
    private int position;

    public ItemClickListener(MultiColumnAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.itemClickListener != null) {
            ItemSelectListener listener = adapter.itemClickListener;
            adapter.getItemId(position);
            listener.onItemSelected(position);
        }
    }

}
