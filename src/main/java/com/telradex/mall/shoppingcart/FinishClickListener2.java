/*
 * Closes the CreatAddressActivity it was given whenever the view it is attached to is clicked.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final CreatAddressActivity activity;
	FinishClickListener2(CreatAddressActivity addressActivity) {
		activity = addressActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
