/*
 * Binds wallet history entries to rows showing the date, the source and the amount change, and
 * colours the amount by its sign. Rows are inflated once and their text views cached in a
 * WalletViewHolder stored as the tag. setItems keeps the caller's list, and the adapter redraws
 * only after notifyDataSetChanged.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ReferralItem;

import java.util.ArrayList;

public final class WalletListAdapter extends BaseAdapter {
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    private Activity activity;

    public WalletListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        WalletViewHolder orderViewHolder = null;

        if (view == null) {
            orderViewHolder = new WalletViewHolder(this);
            view = inflater.inflate(R.layout.mywallet_list_item, null);
            orderViewHolder.date = (TextView) view
                    .findViewById(R.id.mywallect_list_item_date);
            orderViewHolder.amount = (TextView) view
                    .findViewById(R.id.mywallect_list_item_change);
            orderViewHolder.source = (TextView) view
                    .findViewById(R.id.mywallect_list_item_source);
            view.setTag(orderViewHolder);
        } else {
            orderViewHolder = (WalletViewHolder) view.getTag();
        }

        // Date, source and change are shown as the strings each entry holds, with no formatting
        // here.
        orderViewHolder.date.setText(((ReferralItem) items.get(i)).getDate());
        orderViewHolder.source.setText(((ReferralItem) items.get(i)).getSource());
        orderViewHolder.amount.setText(((ReferralItem) items.get(i)).getChange());

        // Change text containing a plus sign is green and every other value is red, so +5.00 shows
        // green while -5.00 or 0 shows red. The colour is reset on each bind because a recycled
        // row keeps its last colour.
        if (((ReferralItem) items.get(i)).getChange().contains("+")) {
            orderViewHolder.amount.setTextColor(activity.getResources()
                    .getColor(R.color.green));
        } else {
            orderViewHolder.amount.setTextColor(activity.getResources()
                    .getColor(R.color.red));
        }

        return view;
    }
}
