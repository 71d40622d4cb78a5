/*
 * Holds the views of one coupon row in the shopping cart's coupon list so the adapter need not
 * search the row again; the constructor stores nothing.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.widget.TextView;

/**
 * 优惠券列表行的控件，在创建行时查找一次并作为行的tag保存。
 */
final class CouponViewHolder {
	TextView titleText;
	TextView amountText;
	TextView conditionText;
	TextView nameText;
	TextView startTimeText;
	TextView endTimeText;
	TextView typeText;
	View couponLayout;

	CouponViewHolder(Coupontab1 activity) {
	}
}
