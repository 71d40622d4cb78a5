/*
 * Opens CreatAddressActivity in update mode for the address bound to one SetAddressActivity row,
 * copying every field of the Address into separately keyed Intent extras. It starts the activity
 * without asking for a result.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.Address;

final class EditAddressClickListener implements View.OnClickListener {
	final AddressListAdapter2 adapter;
	private final Object address;
	EditAddressClickListener(AddressListAdapter2 addressListAdapter2,
			Object object) {
		adapter = addressListAdapter2;
		address = object;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, CreatAddressActivity.class);
		// The bound object is cast to Address for each field, so the adapter must only pass
		// Address instances.
		intent.putExtra("Id", ((Address) address).getId());
        intent.putExtra("Name", ((Address) address).getName());
        intent.putExtra("IsDefaultShippingAddress", ((Address) address).getStateProvinceId());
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
        // This key was already put above with the province id; putExtra replaces a value under an
        // existing key, so the receiving screen sees this default flag.
        intent.putExtra("IsDefaultShippingAddress", ((Address) address).getIsDefaultShippingAddress());
        intent.putExtra("type", "update");
        adapter.activity.startActivity(intent);
	}
}
