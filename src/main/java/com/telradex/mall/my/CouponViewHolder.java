/*
 * Holds the views of one coupon row so the adapter can fill them without searching the row again;
 * the constructor keeps nothing from its activity argument.
 */
package com.telradex.mall.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的优惠券（未使用/已使用/已过期）列表行的控件，在创建行时查找一次并作为行的tag保存。
 */
final class CouponViewHolder {
	TextView sourceText;
	TextView symbolText;
	TextView titleText;
	TextView conditionText;
	TextView couponNoText;
	TextView validFromText;
	TextView endTimeText;
	TextView typeText;
	TextView usableText;
	TextView scopeText;
	ImageView stateImage;
	View couponLayout;

	CouponViewHolder(NotUseCoupon activity) {
	}
}
