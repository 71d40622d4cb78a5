/*
 * Closes the ProductListOrder activity it was given whenever the view it is attached to is
 * clicked.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final ProductListOrder activity;
	BackClickListener2(ProductListOrder productListOrder) {
		activity = productListOrder;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
