/*
 * Caches the eight child views of one speckill_item row that SpeckillAdapter fills on each bind,
 * so a recycled row needs no new lookups. The owner field keeps the adapter that created it.
 */
package com.telradex.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SpeckillItemHolder {
    final SpeckillAdapter owner;
    public ImageView image;
    public TextView title;
    public TextView price;
    public TextView sellPercent;
    public TextView discount;
    public ProgressBar progressBar;
    public Button button;
    public LinearLayout container;

    public SpeckillItemHolder(SpeckillAdapter adapter) {
        this.owner = adapter;
    }
}
