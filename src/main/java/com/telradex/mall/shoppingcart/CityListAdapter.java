/*
 * Lists the names in SelectAddressActivity.states, one city_item row per entry, inflating a new
 * row on each call. getItem and getItemId map a position straight to that list's index, which is
 * the same index AddressItemClickListener reads on a tap.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;

final class CityListAdapter extends BaseAdapter{
	final SelectAddressActivity activity;
	CityListAdapter(SelectAddressActivity selectAddressActivity) {
		activity = selectAddressActivity;
	}

	@Override
	public final int getCount() {
		return activity.states.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.states.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View layout = activity.getLayoutInflater().inflate(
				R.layout.city_item, null);
		((TextView) layout.findViewById(R.id.text_cityname))
				.setText(activity.states.get(position).getName());

		return layout;
	}

}
