/*
 * Lists the search specs, each with its name and either its selected value name in red or the all
 * string in the normal text color. Tapping a row opens the value drawer through
 * SpecItemClickListener, which reads items by position.
 */
package com.telradex.mall.product;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.SpecItem;

import java.util.ArrayList;

final class  SpecItemAdapter extends BaseAdapter {
    /**
     * Shared with SpecItemClickListener, which reads the spec name and id of the tapped row.
     */
    ArrayList<SpecItem> items = new ArrayList<SpecItem>();
    private LayoutInflater inflater;

    final ProductSearchActivity activity;

    public SpecItemAdapter(ProductSearchActivity activity, Activity context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself without refreshing; callers must call notifyDataSetChanged.
     */
    public final void setItems(ArrayList<SpecItem> items) {
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecItemHolder holder;
        // Inflates and caches views only for a new row; recycled rows reuse the holder kept in
        // their tag.
        if (convertView == null) {
            holder = new SpecItemHolder(this);
            convertView = inflater.inflate(R.layout.search_specattribute_item,
                    null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.search_spec_item_name);
            holder.valueView = (TextView) convertView
                    .findViewById(R.id.search_spec_item_value);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.search_spec_item);
            convertView.setTag(holder);
        } else {
            holder = (SpecItemHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getSpecName());
        // A null selected name means no value is chosen for this spec, which is the state
        // SpecAttValueClickListener sets for a row without a value id.
        if (items.get(position).getSelectedValueName() == null) {
            holder.valueView.setText(activity.getString(R.string.all));
            holder.valueView.setTextColor(activity.getResources().getColor(
                    R.color.textcolor));
        } else {
            holder.valueView.setText(items.get(position)
                    .getSelectedValueName());
            holder.valueView.setTextColor(activity.getResources().getColor(
                    R.color.red));
        }
        // Rebound on every call so a recycled row opens the spec it now shows.
        holder.itemLayout.setOnClickListener(new SpecItemClickListener(this, position));

        return convertView;
    }

}
