/*
 * Lists second-level categories, each row showing the category's name and a grid of its own
 * children. getView reuses row views through a ChildViewHolder kept in the view tag, binds a new
 * ClassificationGridAdapter to the grid, and attaches title and grid click listeners that open the
 * product search screen.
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
import com.telradex.mall.view.MyGridView;

import java.util.ArrayList;

final class ClassificationChildAdapter extends BaseAdapter {


	final ClassificationActivity activity;
	/**
	 * Raw list of CategoryGroup, replaced as a whole by setItems and read again by both click
	 * listeners at tap time.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	
	public ClassificationChildAdapter(ClassificationActivity activity,Activity ctx){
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
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder(ClassificationChildAdapter.this);
			convertView = inflater.inflate(R.layout.classification_childlistview_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.classification_textview);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.classification_childlistview_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		// Text and both click listeners are set on every bind, not only on inflation, because a
		// recycled view may now show a different position.
		holder.titleText.setText(((CategoryGroup)items.get(position)).getName());
		//标题点击跳转到关联的二级分类
		holder.titleText.setOnClickListener(new ChildTitleClickListener(this,position));
		
		ClassificationGridAdapter adapter= new ClassificationGridAdapter(activity,activity);
		//二级栏目没有三级栏目时，加自己为GridView的项进行显示
		if(((CategoryGroup)items.get(position)).getChildren().size() == 0){
			// The copy is added to the row's real children list, so after the first bind that list
			// holds one entry and this branch does not run again; it copies id, name and image URL
			// so a tap on it opens this same category.
			CategoryGroup cl = new CategoryGroup();
			cl.setId(((CategoryGroup)items.get(position)).getId());
			cl.setName(((CategoryGroup)items.get(position)).getName());
			cl.setPictureUrl(((CategoryGroup)items.get(position)).getImageUrl());
			((CategoryGroup)items.get(position)).getChildren().add(cl);
		}
			
		adapter.setItems(((CategoryGroup)items.get(position)).getChildren());
		holder.gridView.setAdapter(adapter);
		
		//item跳转到关联的三级分类
		holder.gridView.setOnItemClickListener(new ChildItemClickListener(this,position));
		
		return convertView;
	}

}
