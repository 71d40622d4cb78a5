/*
 * Caches the name, image and price views of one grid cell, so ListAsGridAdapter can rebind a
 * recycled cell.
 */
package com.telradex.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder {
        final ListAsGridAdapter adapter;
        public TextView name;
        public ImageView image;
        public TextView price;

        public GridViewHolder(ListAsGridAdapter adapter) {
            this.adapter = adapter;
        }
    }
