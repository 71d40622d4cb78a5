/*
 * Shows ProductListOrder.proItems as rows with each item's name, its quantity written as "×"
 * followed by the number, its price text and its image. The activity's loader fetches the image
 * with the app's default image options. Rows are read straight from proItems by position; getItem
 * returns null and getItemId returns 0, so callers get neither from this adapter.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.util.AppUtils;

final class ProductListAdapter extends BaseAdapter {
	final ProductListOrder activity;
	ProductListAdapter(ProductListOrder productListOrder) {
		activity = productListOrder;
	}

	@Override
	public final int getCount() {
		return activity.proItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is never reused.
		View layout = activity.getLayoutInflater().inflate(
				R.layout.product_list_item, null);

		((TextView) layout.findViewById(R.id.list_item_name))
				.setText(activity.proItems.get(position)
						.getProductName());
		((TextView) layout.findViewById(R.id.list_item_num))
				.setText("×" + (activity.proItems.get(position).getQuantity()));
		((TextView) layout.findViewById(R.id.list_item_price))
				.setText((activity.proItems.get(position).getPrice()));

		ImageView imageView = (ImageView) layout
				.findViewById(R.id.list_item_image);
		activity.loader.displayImage(
				activity.proItems.get(position).getImageUrl(),
				imageView, AppUtils.buildDefaultImageOptions());
		return layout;
	}
}
