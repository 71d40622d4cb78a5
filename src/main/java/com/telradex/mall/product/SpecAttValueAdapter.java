/*
 * Lists the values of the spec chosen in the search drawer and marks the current choice in red.
 * SpecItemClickListener fills the list and calls setItems. Each row gets a
 * SpecAttValueClickListener that writes the choice into selectedItems and refreshes this adapter,
 * which recolors the rows.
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

final class SpecAttValueAdapter extends BaseAdapter {
    /**
     * Read by SpecAttValueClickListener to find the tapped row's value.
     */
    ArrayList<SpecItem> specItems = new ArrayList<SpecItem>();
    private LayoutInflater inflater;

    final ProductSearchActivity activity;

    public SpecAttValueAdapter(ProductSearchActivity activity, Activity context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not refresh; callers then call
     * notifyDataSetChanged.
     */
    public final void setItems(ArrayList<SpecItem> items) {
        specItems = items;
    }

    public final int getCount() {
        return specItems.size();
    }

    public final Object getItem(int position) {
        return specItems.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecAttValueHolder holder;
        // Inflates a row only when no recycled view is offered, caching its views in a holder
        // stored as the tag.
        if (convertView == null) {
            holder = new SpecAttValueHolder(this);
            convertView = inflater.inflate(R.layout.search_spec_att_value_item,
                    null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.search_spec_att_value_item_name);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.search_spec_att_value_item_item);
            convertView.setTag(holder);
        } else {
            holder = (SpecAttValueHolder) convertView.getTag();
        }

        holder.nameView.setText(specItems.get(position).getValueName());
        // Uses the spec at selectedIndex, which must be a valid index whenever the list is drawn.
        // With no value id selected, a row without a value id is red; otherwise the row whose name
        // equals the selected name is red.
        if (activity.selectedItems.get(activity.selectedIndex)
                .getSelectedValueId() == null
                && specItems.get(position).getValueId() == null) {
            holder.nameView.setTextColor(activity.getResources().getColor(
                    R.color.red));
        } else if (activity.selectedItems.get(activity.selectedIndex)
                .getSelectedValueName() != null
                && activity.selectedItems.get(activity.selectedIndex)
                        .getSelectedValueName()
                        .equals(specItems.get(position).getValueName())) {
            holder.nameView.setTextColor(activity.getResources().getColor(
                    R.color.red));
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(
                    R.color.black));
        }
        // A fresh listener on each bind keeps the position correct for recycled rows.
        holder.itemLayout.setOnClickListener(new SpecAttValueClickListener(this, position));

        return convertView;
    }

}
