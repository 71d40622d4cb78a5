/*
 * Lists first-level categories by name and marks the one whose index equals activity.selectedGroup
 * with the selected stroke and red text. Row views are recycled through a GroupViewHolder stored
 * in the view tag; the highlight changes only when rows are bound again, such as after
 * notifyDataSetChanged.
 */
package com.telradex.mall.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CategoryGroup;

import java.util.ArrayList;

final class ClassificationGroupAdapter extends BaseAdapter {
	
	final ClassificationActivity activity;
	/**
	 * Raw list of CategoryGroup, replaced whole by setItems; it starts empty so getCount returns 0
	 * before any data arrives.
	 */
	private ArrayList items = new ArrayList();;
	private LayoutInflater inflater;
	
	public ClassificationGroupAdapter(ClassificationActivity activity,Activity ctx){
		super();			
		this.activity = activity;
		inflater = LayoutInflater.from(ctx);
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
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder(ClassificationGroupAdapter.this);
			convertView = inflater.inflate(R.layout.classification_listgroup_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.classification_listgroup_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		holder.titleText.setText(((CategoryGroup)items.get(position)).getName());
		
		//选中一级分类后设置样式
		if(activity.selectedGroup == position){
			holder.titleText.setBackgroundResource(R.drawable.classification_select_stroke);
			holder.titleText.setTextColor(activity.getResources().getColor(R.color.red));
		}else{
			holder.titleText.setBackgroundResource(R.drawable.classification_unselect_stroke);
			holder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
		}
		
		return convertView;
	}
}
