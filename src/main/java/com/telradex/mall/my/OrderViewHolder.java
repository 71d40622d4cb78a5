/*
 * Holds the views of one order-list row: text fields for shop, status, amounts and buttons, images
 * for the receive, tracking and delete actions, and the layouts the adapter shows or hides per
 * order; the constructor keeps nothing from its activity argument.
 */
package com.telradex.mall.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单列表行的控件，在创建行时查找一次并作为行的tag保存。
 */
final class OrderViewHolder {
	TextView shopName;
	TextView orderStatus;
	TextView realPay;
	TextView evaluateRealPay;
	TextView afterSaleText;
	TextView payButton;
	TextView orderNumber;
	TextView evaluateButton;
	TextView cancelRealPay;
	ImageView confirmReceiveImage;
	ImageView trackOrderImage;
	ImageView deleteImage;
	RelativeLayout waitPayLayout;
	RelativeLayout evaluateLayout;
	RelativeLayout waitReceiverLayout;
	RelativeLayout completeImageLayout;
	RelativeLayout cancelLayout;
	RelativeLayout itemLayout;
	RelativeLayout topLayout;
	LinearLayout imageList;

	OrderViewHolder(MyOrderActivity activity) {
	}
}
