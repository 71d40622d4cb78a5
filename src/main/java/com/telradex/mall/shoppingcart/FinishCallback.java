/*
 * Closes the checkout activity when the confirmation this callback was handed to is accepted.
 */
package com.telradex.mall.shoppingcart;

import com.telradex.mall.callback.ConfirmCallback;

final class FinishCallback implements ConfirmCallback
{
	final CheckstandActivity activity;

	FinishCallback(CheckstandActivity checkstandactivity)
	{
		super();
		activity = checkstandactivity;
	}

	@Override
	public final void onConfirm()
	{
		activity.finish();
	}
}
