/*
 * Holds the views of one claimable-coupon row so the adapter can fill them without searching the
 * row again; the constructor argument is not stored.
 */
package com.telradex.mall.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 待领取优惠券列表行的控件，在创建行时查找一次并作为行的tag保存。
 */
final class ViewHolder {
	TextView sourceText;
	TextView hiddenText;
	TextView titleText;
	TextView titleText2;
	TextView titleText3;
	TextView codeText;
	TextView validTimeText;
	TextView endTimeText;
	TextView ifText;
	TextView fromText;
	TextView scopeText;
	ImageView stateImage;
	View couponLayout;

	ViewHolder(WaitGetCoupon activity) {
	}
}
