/*
 * Caches a value row's name text and clickable layout; SpecAttValueAdapter stores it as the row's
 * tag for reuse.
 */
package com.telradex.mall.product;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SpecAttValueHolder {
    public TextView nameView;
    public LinearLayout itemLayout;

    final SpecAttValueAdapter adapter;

    public SpecAttValueHolder(SpecAttValueAdapter adapter) {
        this.adapter = adapter;
    }
}
