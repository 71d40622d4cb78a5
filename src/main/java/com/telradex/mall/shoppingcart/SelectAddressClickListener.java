/*
 * Returns the row's Address to SetAddressActivity's caller under the ADDRESS_DETAIL extra with
 * result code 2, then finishes that activity, so a tap on any row ends the screen.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.Address;

final class SelectAddressClickListener implements View.OnClickListener {
	final AddressListAdapter2 adapter;
	private final Object address;
	SelectAddressClickListener(AddressListAdapter2 addressListAdapter2,
			Object object) {
		adapter = addressListAdapter2;
		address = object;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ADDRESS_DETAIL", ((Address) address));
		adapter.activity.setResult(2, intent);
		adapter.activity.finish();
	}
}
