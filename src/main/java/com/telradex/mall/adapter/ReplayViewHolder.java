/*
 * Holds one review row's four text views so a recycled row skips repeated lookups; owner keeps the
 * creating adapter.
 */
package com.telradex.mall.adapter;

import android.widget.TextView;

public final class ReplayViewHolder {
    final ReplayAdapter owner;
    public TextView nameView;
    public TextView userTypeView;
    public TextView reviewContentView;
    public TextView buyDateView;

    public ReplayViewHolder(ReplayAdapter replayAdapter) {
        owner = replayAdapter;
    }
}
