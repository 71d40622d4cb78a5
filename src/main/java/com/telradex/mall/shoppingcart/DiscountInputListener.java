/*
 * Stores a confirmed exchange amount on ShoppingorderActivity and then calls refreshTotal. An
 * amount above zero, such as "12.50", is shown as "-" plus the money unit plus the amount. Empty
 * or non-positive input clears the label, and non-empty text must parse as a BigDecimal.
 */
package com.telradex.mall.shoppingcart;

import com.telradex.mall.R;

import java.math.BigDecimal;

final class DiscountInputListener implements OnCountConfirmListener{
	final ShoppingorderActivity activity;
	DiscountInputListener(ShoppingorderActivity shoppingorderActivity) {
		activity = shoppingorderActivity;
	}

	@Override
	public final void onCountConfirmed(String count) {
        activity.exchangeNum=count;		
        
	    if(activity.exchangeNum.length()>0 && new BigDecimal(activity.exchangeNum).compareTo(new BigDecimal("0"))>0){
				activity.yuanbView.setText("-"+activity.getString(R.string.money_unit)+new BigDecimal(activity.exchangeNum));
	    }else {
					activity.yuanbView.setText("");
	    }
	    activity.refreshTotal();

	}
}
