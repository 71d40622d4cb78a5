/*
 * Lists favorite shops by binding each VendorInfo from the list given to setItems to a recycled
 * row. Each row gets its logo through the shared ImageLoader, its name, a follow-count line, and
 * fresh click and long-click listeners that carry this adapter and the row position.
 * ShopFavoriteClickListener later reads items and activity through their package-visible fields.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.VendorInfo;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public final class ShopFavoriteAdapter extends BaseAdapter {

    /**
     * Package-visible so the row listeners can fetch the VendorInfo at their position when
     * clicked.
     */
    ArrayList items = new ArrayList();
    EmptyView emptyView;
    private LayoutInflater inflater;
    Activity activity;

    public ShopFavoriteAdapter(Activity context) {
        super();
        inflater = LayoutInflater.from(context);
        activity = context;
    }

    public final void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FavoriteItemHolder holder;
        // Recycled views reuse the FavoriteItemHolder kept in the tag, so the layout lookups run
        // only when a row view is first inflated.
        if (convertView == null) {
            holder = new FavoriteItemHolder(this);
            convertView = inflater.inflate(R.layout.shop_favorite_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.shop_favorite_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.shop_favorite_logo);
            holder.title = (TextView) convertView.findViewById(R.id.shop_favorite__name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.shop_favorite_number);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteItemHolder) convertView.getTag();
        }

        String url = ((VendorInfo) items.get(position)).getLogoUrl();
        ImageLoader.getInstance().displayImage(url, holder.image, AppUtils.buildImageOptions(R.drawable.image_whte_nostorck));

        holder.title.setText(((VendorInfo) items.get(position)).getName());
        // A null or empty follow count shows as 0, so the line always starts with a number: a
        // count of "12" reads "12" followed by the shop_favorite_default string, and a missing one
        // reads "0" followed by it.
        if (((VendorInfo) items.get(position)).getFollowCount() != null &&  ((VendorInfo) items.get(position)).getFollowCount().length() > 0) {
            holder.subtitle.setText(((VendorInfo) items.get(position)).getFollowCount() + activity.getResources().getString(R.string.shop_favorite_default));
        } else {
            holder.subtitle.setText("0" + activity.getResources().getString(R.string.shop_favorite_default));
        }

        // New listeners are attached on every bind, because a recycled row would otherwise keep
        // the position of the item it showed before.
        holder.container.setOnClickListener(new ShopFavoriteClickListener(this, position));
        holder.container.setOnLongClickListener(new FavoriteLongClickListener(this, position));
        return convertView;
    }

}
