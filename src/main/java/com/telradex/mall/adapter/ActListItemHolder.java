/*
 * Caches the views of one actlist_item row so ActListAdapter can rebind a recycled row without
 * looking up its children again. The owner field keeps the adapter that created it.
 */
package com.telradex.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActListItemHolder {
    final ActListAdapter owner;
    public ImageView logo;
    public TextView title;
    public TextView shop;
    public TextView time;
    public LinearLayout container;

    public ActListItemHolder(ActListAdapter adapter) {
        this.owner = adapter;
    }
}
