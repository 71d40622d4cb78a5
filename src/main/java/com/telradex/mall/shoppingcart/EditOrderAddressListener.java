/*
 * Opens CreatAddressActivity with type "update" for the address bound to one row of
 * AddressListAdapter, passing each Address field, including the default-address flag, under its
 * own extra key. The activity is started without a request for a result, and the listener holds no
 * state beyond its adapter and address.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.Address;

final class EditOrderAddressListener implements View.OnClickListener {
	private final Object address;
	final AddressListAdapter owner;

	EditOrderAddressListener(AddressListAdapter addressListAdapter,
			Object object) {
		this.owner = addressListAdapter;
		this.address = object;
	}

	@Override
	public final void onClick(View v) {
		// The new screen is launched from the owning adapter's activity; the stored object must be
		// an Address, since every field read casts it.
		Intent intent = new Intent(owner.activity, CreatAddressActivity.class);
		intent.putExtra("Id", ((Address) address).getId());
        intent.putExtra("Name", ((Address) address).getName());
        intent.putExtra("IsDefaultShippingAddress", ((Address) address).getIsDefaultShippingAddress());
        intent.putExtra("StateProvinceId", ((Address) address).getStateProvinceId());
        intent.putExtra("StateProvinceName", ((Address) address).getStateProvinceName());
        intent.putExtra("CityId", ((Address) address).getCityId());
        intent.putExtra("CityName", ((Address) address).getCityName());
        intent.putExtra("DistrictId", ((Address) address).getDistrictId());
        intent.putExtra("DistrictName", ((Address) address).getDistrictName());
        intent.putExtra("StreetId", ((Address) address).getStreetId());
        intent.putExtra("StreetName", ((Address) address).getStreetName());
        intent.putExtra("Address1", ((Address) address).getAddress1());
        intent.putExtra("ZipPostalCode", ((Address) address).getZipPostalCode());
        intent.putExtra("CellphoneNumber", ((Address) address).getCellphoneNumber());
        intent.putExtra("PhoneNumber", ((Address) address).getPhoneNumber());
		

		intent.putExtra("type", "update");
		owner.activity.startActivity(intent);
	}
}
