/*
 * Platform coupon tab inside CouponsActivity. onCreate restores the earlier choice from a
 * comma-joined id string and fills the list through CouponTabAdapter. onBackPressed joins
 * selectedCoupons again and stores it in UserSession with the money value and coupon type "1".
 */
package com.telradex.mall.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.model.Coupon;
import com.telradex.mall.model.CartSummary;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;

public class Coupontab1 extends Activity {
	CouponTabAdapter adapter;
	/**
	 * Coupon id strings; the first entry is the one matched against platformCoupons in onCreate.
	 */
	ArrayList selectedCoupons = new ArrayList();
	ArrayList<Coupon> platformCoupons;//购物车中所有商品的优惠券信息，每张优惠券对于一个优惠券（Coupon）类
	CartSummary shoppingListInfo;//购物车中所有商品集合信息
	/**
	 * Holds the rule id of the matched coupon, or the literal "null" when none matched.
	 */
	String selectedCouponName = "null";//已选的优惠券名称
	private String selectedCouponIds;//已选的优惠券的id以逗号拼接后的字符串
	double money = 0;//所有商品减去已选优惠券的金额
	@Override
	public void onBackPressed() {
		// Joins the ids with commas, e.g. ["12", "15"] becomes "12,15"; an empty list leaves
		// selectedCouponIds null, and null is what gets stored.
		for (int i = 0; i < selectedCoupons.size(); i++) {
			if (selectedCouponIds == null) {
				selectedCouponIds = (String) selectedCoupons.get(i);
			} else {
				selectedCouponIds = selectedCouponIds + ","
						+ (String) selectedCoupons.get(i);
			}
		}
		Intent intent = new Intent();
		UserSession.getInstance().setPlatformCoupon(selectedCouponIds);
		UserSession.getInstance().setMoney(money);
		UserSession.getInstance().setCouponType("1");
		finish();
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_tab1);
		// The back button lives in the parent's layout, so this activity only works when hosted as
		// a tab.
		View backbtn = getParent().findViewById(R.id.leftback);//返回按钮
		
		backbtn.setOnClickListener(new BackClickListener(Coupontab1.this));
		Intent intent = getIntent();
		platformCoupons = (ArrayList) intent.getSerializableExtra("platformCouponList");
		shoppingListInfo = (CartSummary)intent.getSerializableExtra("shoppinglistInfo");
		String hascoupon = intent.getStringExtra("hasplatformCoupon");
		money = intent.getDoubleExtra("money", 0);
		if (hascoupon != null) {//已有购物车优惠券时
			String[] couponids = hascoupon.split(",");
			for (int i = 0; i < couponids.length; i++) {
				selectedCoupons.add(couponids[i]);
			}
			for (int j = 0; j < platformCoupons.size(); j++) {
				Coupon curCoupon = platformCoupons.get(j);
				// Every coupon is checked, so with duplicate ids the last match sets
				// selectedCouponName.
				if (curCoupon.getId().equals(selectedCoupons.get(0))) {
					selectedCouponName = curCoupon.getRuleId();
				}
			}

		}

		
		ListView listView = (ListView) findViewById(R.id.listView1);
		adapter = new CouponTabAdapter(Coupontab1.this);
		listView.setAdapter(adapter);//填入列表

	}

}
