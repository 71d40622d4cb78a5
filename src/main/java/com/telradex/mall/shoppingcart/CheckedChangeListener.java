/*
 * Copies the checked state of the compound button it is attached to into
 * CreatAddressActivity.isSetDefault, true when checked and false when cleared.
 */
package com.telradex.mall.shoppingcart;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CreatAddressActivity activity;
	CheckedChangeListener(CreatAddressActivity addressActivity) {
		activity = addressActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.isSetDefault = true;
		} else {
			activity.isSetDefault = false;
		}

	}
}
