/*
 * Sends a tap on the coupon tab's back control to that tab activity's onBackPressed.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
	final Coupontab1 activity;

	BackClickListener(Coupontab1 couponstab1)
	{
		super();
		activity = couponstab1;
	}

	public final void onClick(View view)
	{
		activity.onBackPressed();
	}
}
