/*
 * Toggles a platform coupon in or out of the first coupon tab's selection when its card is tapped,
 * then redraws the list. The selection lives on the activity as a list of coupon ids, the rule id
 * of the chosen group (the text "null" when empty) and a running discount total. Refused taps
 * return early and skip the redraw.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.Coupon;

final class CouponClickListener implements View.OnClickListener
{

	private final Coupon coupon;
	final CouponTabAdapter adapter;	

	CouponClickListener(CouponTabAdapter coupontabadapter, Coupon coupon1)
	{
		super();
		adapter = coupontabadapter;	
		coupon = coupon1;
	}

	public final void onClick(View view)
	{
		
		 // The cart total text loses its "¥" sign and commas so Double.valueOf can parse it, e.g.
		 // "¥1,250.00" becomes "1250.00".
		 String cart_money=adapter.activity.shoppingListInfo.getTotalText().
             replaceAll("¥", "").replaceAll(",", "");
		  String limit = coupon.getMinAmount();
		  // Type "2" coupons stack: adding one raises money by its amount, and removing one lowers
		  // money again.
		  if(coupon.getType().equals("2")){
			if(adapter.activity.selectedCoupons.contains(coupon.getId())){
				adapter.activity.selectedCoupons.remove(coupon.getId());
				if(adapter.activity.selectedCoupons.size()==0)
					adapter.activity.selectedCouponName="null";
				adapter.activity. money-= Double.valueOf(coupon.getAmount());
			}else if(!(coupon.getRuleId().equals(adapter.activity.selectedCouponName) 
						|| adapter.activity.selectedCouponName.equals("null"))){
					return;
					
			}else if((Double.valueOf(cart_money)-adapter.activity.money)>=Double.valueOf(limit)){
						adapter.activity.selectedCoupons.add(coupon.getId());
						adapter.activity.selectedCouponName = coupon.getRuleId();
	                    adapter.activity.money+= Double.valueOf(coupon.getAmount());
						
			 }else{
					return;							
			}

		}else{
		
			// Other types only toggle: selecting is allowed just when nothing is selected, and
			// money is not changed in either direction.
			if (adapter.activity.selectedCoupons.contains(coupon.getId()))
	            {
	            	adapter.activity.selectedCoupons.remove(coupon
	    					.getId());
	            	if(adapter.activity.selectedCoupons.size()==0)
						adapter.activity.selectedCouponName="null";
				  
				  }else{
		          if (adapter.activity.selectedCouponName.equals("null"))
		            {				
				  		
					    adapter.activity.selectedCoupons.add(coupon
							.getId());							
					    adapter.activity.selectedCouponName = coupon
							.getRuleId();
					}else{
						return;
					}
				  }		
		}
		adapter.activity. adapter.notifyDataSetChanged();
	}
}
