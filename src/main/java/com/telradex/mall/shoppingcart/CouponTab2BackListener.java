/*
 * Sends a tap on the back control to the second coupon tab activity's onBackPressed.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class CouponTab2BackListener implements View.OnClickListener
{
	final Coupontab2 activity;
	CouponTab2BackListener(Coupontab2 couponstab2)
	{
		super();
		activity = couponstab2;
	}

	public final void onClick(View view)
	{
		activity.onBackPressed();		
	}
}
