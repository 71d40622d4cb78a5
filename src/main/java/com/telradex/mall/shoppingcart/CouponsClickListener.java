/*
 * Opens CouponsActivity for a result with request code 1, passing the platform coupons, vendors,
 * price info and products as extras. It opens only when the platform coupon list is non-empty or
 * at least one vendor has a non-null, non-empty coupon list; otherwise the click does nothing.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

final class CouponsClickListener implements View.OnClickListener {
	final ShoppingorderActivity activity;
	CouponsClickListener(ShoppingorderActivity shoppingorderActivity) {
		activity = shoppingorderActivity;
	}

	@Override
	public final void onClick(View v) {
		Boolean canGoToCoupActivity=false;
		int i=0;
		while(activity.vendors!=null&&i<activity.vendors.size()){
		   if (activity.vendors.get(i).getCouponList()!=null) {
			   if (activity.vendors.get(i).getCouponList().size()>0) {
				   canGoToCoupActivity=true;
				   break;
			   }
		   }	

        i++;
        }
		if(activity.coupons!=null && activity.coupons.size()!=0 || canGoToCoupActivity){
			Intent intent = new Intent(activity, CouponsActivity.class);
			intent.putExtra("platformCouponList", activity.coupons);
			intent.putExtra("vendorList", activity.vendors);
			intent.putExtra("shoppinglistInfo", activity.priceInfo);
			intent.putExtra("goodList", activity.products);
			activity.startActivityForResult(intent, 1);
		}

	}
}
