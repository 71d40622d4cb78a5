/*
 * Caches a spec row's name text, selected-value text and clickable layout; SpecItemAdapter stores
 * it as the row's tag.
 */
package com.telradex.mall.product;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SpecItemHolder {
    public TextView nameView;
    public TextView valueView;
    public LinearLayout itemLayout;

    final SpecItemAdapter adapter;

    public SpecItemHolder(SpecItemAdapter adapter) {
        this.adapter = adapter;
    }
}
