/*
 * Supplies one row per entry in the activity's address list, showing name with phone, a joined
 * address line and a default checkbox. Each row gets edit, delete, default and row-click listeners
 * that carry this adapter plus the row's address or position. When the activity was opened from
 * the order screen, rows also show a select marker. Drawing the row whose id matches the
 * activity's default id records that address as the activity's selected address.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.Address;

final class AddressListAdapter extends BaseAdapter {

	final AddressActivity activity;
	AddressListAdapter(AddressActivity addressactivity) 
	  {
      super();
      activity = addressactivity;
	  }

	public final int getCount() {
		// Count and items are read live from activity.addresses, so the list must be changed there
		// and then followed by notifyDataSetChanged.
		return activity.addresses.size();
	}

	public final Object getItem(int position) {
		return activity.addresses.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no state carries
		// over from a recycled row.
		View view=activity.getLayoutInflater().inflate(R.layout.address_item, null);	
		Address address=activity.addresses.get(position);

		TextView userNameTxt = (TextView) view.findViewById(R.id.item_name_phone);
		userNameTxt.setText(address.getName()+"            "+address.getCellphoneNumber());
		
		TextView addressTxt = (TextView) view.findViewById(R.id.item_adress);
		// A street name holding the text "null" is left out of the joined address; the street name
		// itself must be non-null, since equals is called on it.
		if(address.getStreetName().equals("null")){
			addressTxt.setText(address.getStateProvinceName()+address.getCityName()+address.getDistrictName()+address.getAddress1());
		}else{
			addressTxt.setText(address.getStateProvinceName()+address.getCityName()+address.getDistrictName()+address.getStreetName()+address.getAddress1());
		}
		
		RelativeLayout selectLayout= (RelativeLayout)view.findViewById(R.id.select_layout);
		ImageView selectImageView=(ImageView) view.findViewById(R.id.select_imageView);
		// The select marker appears only when sourceActivity equals "SHOPPINGORDERACTIVITY"; for
		// any other source the marker is never made visible.
		if (activity.sourceActivity != null) {
			if (activity.sourceActivity.equals("SHOPPINGORDERACTIVITY")) {
				selectLayout.setVisibility(View.VISIBLE);
				if (activity.defaultAddressId != null
						&& activity.defaultAddressId
								.equals(address.getId())) {
					// The selection is recorded while the row is being drawn, so it runs again
					// each time the list renders that row.
					AddressActivity.markAddressChanged(activity);
					activity.selectedAddress = address;
					selectImageView.setVisibility(View.VISIBLE);
				} else {
					selectImageView.setVisibility(View.GONE);
				}
			} 
		}		
		
		
		View editLayout=view.findViewById(R.id.redact);
		editLayout.setOnClickListener(new EditOrderAddressListener(this,address));		
		View deleteLayout=view.findViewById(R.id.delect);
		deleteLayout.setOnClickListener(new AddressDeleteClickListener(this,position));
		
		CheckBox defaultcheckBox=(CheckBox)view.findViewById(R.id.checkdefault);		

		
		// The box is checked only for a flag of "true" in any letter case; a null or any other
		// value leaves it unchecked.
		if(activity.addresses.get(position).getIsDefaultShippingAddress()!=null && activity.addresses.get(position).getIsDefaultShippingAddress().equalsIgnoreCase("true"))
			defaultcheckBox.setChecked(true);
		else
			defaultcheckBox.setChecked(false);
		defaultcheckBox.setOnClickListener(new DefaultAddressClickListener(this,position));	
		View layout=view.findViewById(R.id.item_RelativeLayout);
		layout.setOnClickListener(new AddressItemClickListener2(this,address));
		return view;
	}
}
