/*
 * Finishes ShoppingorderActivity when the view it is attached to is clicked, leaving the order
 * screen; it keeps no other state.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class ShoppingorderBackListener implements View.OnClickListener {
	final ShoppingorderActivity activity;
	ShoppingorderBackListener(ShoppingorderActivity shoppingorderActivity) {
		activity = shoppingorderActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
