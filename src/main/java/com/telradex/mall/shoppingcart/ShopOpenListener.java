/*
 * Opens the shop page for a tapped cart group by starting ShopMainActivity with that group's shop
 * id.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.CartShop;
import com.telradex.mall.shop.ShopMainActivity;

final class ShopOpenListener implements View.OnClickListener
{

	private final int groupPos;
	final CartListAdapter cart;

	ShopOpenListener(CartListAdapter cartlistadapter, int i)
	{
		super();
	  cart=cartlistadapter;
		groupPos = i;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(cart.activity,
				ShopMainActivity.class);
        // groupPos was fixed when the row was bound, and it indexes activity.shops as that list
        // stands at click time.
        intent.putExtra("shopId", cart.activity.shops.get(groupPos)
						.getShopId());
		cart.activity.startActivity(intent);
	     return;
	}
}
