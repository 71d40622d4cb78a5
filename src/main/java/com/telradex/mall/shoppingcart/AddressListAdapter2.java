/*
 * Turns SetAddressActivity.addresses into list rows that show each address's contact line and full
 * location text. A row also shows its select_layout view when its id equals activity.defaultId.
 * Each row has two click targets: the edit area opens the address for editing, and the rest of the
 * row returns the address as the selection.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.Address;

final class AddressListAdapter2 extends BaseAdapter{
	
	final SetAddressActivity activity;
	AddressListAdapter2(SetAddressActivity setAddressActivity) {
		activity = setAddressActivity;
	}

	@Override
	public final int getCount() {
		return activity.addresses.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.addresses.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final Object object = activity.addresses.get(position);
		// A new row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's own visibility before the default check below.
		View layout = activity.getLayoutInflater().inflate(
				R.layout.selectaddress_item, null);
		((TextView) layout.findViewById(R.id.title))
                .setText(((Address) object).getName()
                         + "            "+ 
                         ((Address) object).getCellphoneNumber());
		TextView content = ((TextView) layout.findViewById(R.id.content));
		// A street name equal to the string "null" is left out of the joined text; getStreetName()
		// must not return an actual null here.
		if (((Address) object).getStreetName().equals("null")) 
          content.setText(((Address) object).getStateProvinceName()
                        + ((Address) object).getCityName()
                        + ((Address) object).getDistrictName()
                        + ((Address) object).getAddress1());
        else {
        content.setText(((Address) object).getStateProvinceName()
                        + ((Address) object).getCityName()
                        + ((Address) object).getDistrictName()
                        + ((Address) object).getStreetName()
                        + ((Address) object).getAddress1());
        }
		
		View selectLayout = layout.findViewById(R.id.select_layout);
		if(((Address)object).getId().equals(activity.defaultId)){
			selectLayout.setVisibility(View.VISIBLE);
		}
		layout.findViewById(R.id.bianji_layout).setOnClickListener(new EditAddressClickListener(this, object));

		layout.findViewById(R.id.item_RelativeLayout).setOnClickListener(new SelectAddressClickListener(this, object));

		return layout;
	}
	
}
