/*
 * Feeds a list view with review rows: getCount and getItem read the list given to setItems, and
 * getView fills the name, content and buy date from the ProductReview at each position. Every
 * element must be a ProductReview, or the casts in getView throw ClassCastException.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ProductReview;

import java.util.ArrayList;

public final class ReplayAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public ReplayAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Starts as an empty list, so the adapter reports zero rows until setItems is first called.
     */
    private ArrayList items = new ArrayList();

    /**
     * Keeps the caller's list reference rather than a copy, and does not call notifyDataSetChanged
     * itself.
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReplayViewHolder holder;
        // With no recycled view, the layout is inflated and its text views are looked up once into
        // a holder kept as the tag; a recycled view reuses that holder.
        if (convertView == null) {
            holder = new ReplayViewHolder(this);
            convertView = inflater.inflate(R.layout.replay_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.replay_item_name);
            holder.userTypeView = (TextView) convertView.findViewById(R.id.replay_item_usertype);
            holder.reviewContentView = (TextView) convertView.findViewById(R.id.replay_item_reviewContent);
            holder.buyDateView = (TextView) convertView.findViewById(R.id.replay_item_buyDate);
            convertView.setTag(holder);
        } else {
            holder = (ReplayViewHolder) convertView.getTag();
        }
        holder.nameView.setText(((ProductReview) items.get(position)).getUserName());
        holder.reviewContentView.setText(((ProductReview) items.get(position)).getReviewContent());
        holder.buyDateView.setText(((ProductReview) items.get(position)).getBuyDate());
        return convertView;
    }
}
