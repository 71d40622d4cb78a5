/*
 * Feeds a grid of category tiles, each showing a CategoryGroup's name and, when it has an image
 * URL, its picture loaded through Universal Image Loader. Tiles are recycled through a
 * ClassificationGridHolder kept in the view tag, and the image size comes from the owning
 * ClassificationActivity's screenWidth.
 */
package com.telradex.mall.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.CategoryGroup;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

final class ClassificationGridAdapter extends BaseAdapter {
	final ClassificationActivity activity;
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public ClassificationGridAdapter(
			final ClassificationActivity classificationActivity, Context context) {
		this.activity = classificationActivity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the backing list by reference and does not call notifyDataSetChanged itself.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassificationGridHolder viewHolder;
		// On first use the tile is inflated and its two views are cached in the holder; later
		// calls reuse the tag and skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.classification_childlist_grid_item, null);
			viewHolder = new ClassificationGridHolder(activity);
			viewHolder.title = (TextView) convertView.findViewById(R.id.ItemText);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassificationGridHolder) convertView.getTag();
		}

		// 加载图片
		if (((CategoryGroup) items.get(position)).getImageUrl() == null) {
			// Visibility is set on both branches because a recycled tile may still carry another
			// item's state.
			viewHolder.image.setVisibility(View.GONE);
		} else {
			viewHolder.image.setVisibility(View.VISIBLE);
			// Each image is square, a quarter of the screen width less 15 dp; with screenWidth
			// 1080 and dpToPx returning 45, each side is 270 - 45 = 225 px. With screenWidth 0 or
			// less, the current layout size is kept.
			if (activity.screenWidth > 0) {
				int width = activity.screenWidth / 4
						- AppUtils.dpToPx(activity, 15);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
				viewHolder.image.setLayoutParams(layoutParams);
			}
			ImageLoader.getInstance().displayImage(
					((CategoryGroup) items.get(position)).getImageUrl(), viewHolder.image,
					AppUtils.buildImageOptions(R.drawable.white_bg_stroke));
		}

		viewHolder.title.setText(((CategoryGroup) items.get(position)).getName());
		return convertView;
	}
}
