/*
 * Feeds an expandable list of shop categories, where each group is a ShopCategory and its children
 * are the ShopSubCategory entries from getChildren. Child rows show only a name. Group rows show a
 * name plus an arrow that is hidden for childless groups and switches between up and down with the
 * expanded state. Both row kinds use CategoryItemHolder as their view tag, and every child lookup
 * goes through getGroup, so the groups list is the only data source.
 */
package com.telradex.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ShopCategory;
import com.telradex.mall.model.ShopSubCategory;

import java.util.ArrayList;

public final class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Raw list of ShopCategory. setGroups replaces it without copying it or notifying the list
     * view.
     */
    private ArrayList groups = new ArrayList();


    public CategoryExpandableAdapter(Context ct) {
        this.context = ct;
    }

    public final void setGroups(ArrayList groups) {
        this.groups = groups;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // The group is looked up first, so both indices must be in range or the list access
        // throws.
        return ((ShopCategory) getGroup(groupPosition)).getChildren().get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CategoryItemHolder holder;
        if (convertView == null) {
            holder = new CategoryItemHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_child_item, null);
            // Child holders fill only name, so arrow stays null for child rows.
            holder.name = ((TextView) convertView.findViewById(R.id.category_child_item_name));

            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }
        holder.name.setText(((ShopSubCategory) getChild(groupPosition, childPosition)).getName());
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Sets how many rows open under a group; a group whose getChildren list is empty expands
        // to nothing.
        return ((ShopCategory) getGroup(groupPosition)).getChildren().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryItemHolder holder;
        if (convertView == null) {
            holder = new CategoryItemHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_group_item, null);
            holder.name = ((TextView) convertView.findViewById(R.id.category_group_item_name));
            holder.arrow = (ImageView) convertView.findViewById(R.id.category_group_item_name_imageView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryItemHolder) convertView.getTag();
        }
        holder.name.setText(((ShopCategory) getGroup(groupPosition)).getName());

        // Both branches set visibility because a recycled group row may still carry the previous
        // group's arrow state. The up or down drawable follows the isExpanded flag passed in by
        // the list.
        if (((ShopCategory) getGroup(groupPosition)).hasChildren()) {
            holder.arrow.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.arrow.setBackgroundResource(R.drawable.up_arrow);
            } else {
                holder.arrow.setBackgroundResource(R.drawable.down_arrow);
            }
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child click listeners on the list receive taps.
        return true;
    }

}
