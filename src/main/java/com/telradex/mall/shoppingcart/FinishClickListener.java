/*
 * Closes the checkout activity when the view this listener is set on is clicked.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final CheckstandActivity activity;

	FinishClickListener(CheckstandActivity checkstandactivity)
	{
		super();
		activity = checkstandactivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
