/*
 * Binds a list of AdItem entries to recycled actlist_item rows, each showing a logo loaded through
 * ImageLoader, a title, a shop name and a time. getView creates one ActListItemHolder per new row
 * and stores it as the view tag, so recycled rows skip the findViewById lookups. Each bind
 * attaches a fresh ActItemClickListener for that row's position, and the listener reads the
 * adapter's activity, actType and items to start the detail screen.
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
import com.telradex.mall.model.AdItem;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

/**
 * List of AdItem entries. actType is forwarded to ActProductActivity when an entry is clicked.
 */
public final class ActListAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold only AdItem, since getView and the click listener cast every
     * element.
     */
    ArrayList items = new ArrayList();
    Activity activity;
    String actType;
    private LayoutInflater inflater;

    public ActListAdapter(Activity activity, String type) {

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.actType = type;

    }

    /**
     * Replaces the list reference without copying it and without calling notifyDataSetChanged, so
     * the rows on screen change only once the list view is refreshed.
     */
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
    public final View getView(final int position, View convertView, ViewGroup parent) {

        ActListItemHolder holder;

                /* 采用缓存convertView显示界面的Item */

        if (convertView == null) {
            holder = new ActListItemHolder(this);
            convertView = inflater.inflate(R.layout.actlist_item, null);

            holder.container = (LinearLayout) convertView.findViewById(R.id.actlist_item_act_layout);
            holder.logo = (ImageView) convertView.findViewById(R.id.actlist_item_actlogo);
            holder.title = (TextView) convertView.findViewById(R.id.actlist_item_acttitle);
            holder.shop = (TextView) convertView.findViewById(R.id.actlist_item_shop);
            holder.time = (TextView) convertView.findViewById(R.id.actlist_item_time);

            convertView.setTag(holder);
        } else {
            holder = (ActListItemHolder) convertView.getTag();
        }
            // The image load is started on every bind, recycled rows included, so the ImageView is
            // pointed at this row's URL rather than keeping the previous row's image.
            String uri = ((AdItem) items.get(position)).getImageUrl();
        ImageLoader.getInstance()
                .displayImage(uri, holder.logo,
                        AppUtils.buildDefaultImageOptions());

        holder.title.setText(((AdItem) items.get(position)).getTitle());
        holder.shop.setText(((AdItem) items.get(position)).getShopName());
        holder.time.setText(((AdItem) items.get(position)).getTime());

        // A new listener is set on each bind because a recycled row's container would otherwise
        // keep the listener, and the position, of the row it showed before.
        holder.container.setOnClickListener(new ActItemClickListener(this, position));

        return convertView;
    }
}
