/*
 * Holds the image, title, subtitle and container views of one ShopFavoriteAdapter row, so a
 * recycled row can be rebound without new lookups.
 */
package com.telradex.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FavoriteItemHolder {
    final ShopFavoriteAdapter owner;
    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;

    public FavoriteItemHolder(ShopFavoriteAdapter adapter) {
        this.owner = adapter;
    }
}
