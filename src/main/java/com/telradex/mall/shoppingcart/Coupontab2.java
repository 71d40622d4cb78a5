/*
 * Per-shop coupon tab inside CouponsActivity. onCreate gives every shop an empty selection, rule
 * id "null" and money "0", then adds each cart item's quantity times price to its shop's money.
 * When earlier choices were passed in, it restores them and swaps in the saved maps. onBackPressed
 * turns each shop's selection back into a "coupon<shopId>=<ids>" string and stores the strings and
 * both maps in UserSession with coupon type "2".
 */
package com.telradex.mall.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

public class Coupontab2 extends Activity {


	/**
	 * Entries look like "coupon7=3,9"; a shop with nothing chosen gives "coupon7=null".
	 */
	private ArrayList couponList = new ArrayList();//每个商店已选优惠券的id拼接后的数组
	private ArrayList goods;//购物车中所有商品的信息集合，每件商品对于一个CartItem类
	HashMap<String, ArrayList<String>> vendorCoupons = new HashMap<String, ArrayList<String>>();//每个商店的选择的优惠券HashMap，以商店id为key
	CouponExpandableAdapter adapter;
	ArrayList<CartShop> vendors;//购物车中所有商店的信息集合，每个商店对于一个CartShop类
	/**
	 * Values are doubles kept as strings, e.g. "2598.0".
	 */
	HashMap<String, String> moneyMap = new HashMap<String, String>();//每个商店进行优惠券选择的金额的HashMap，以商店id为key
	HashMap<String, String> selectRuleIdMap = new HashMap<String, String>();//每个商店已选优惠券规则的id，以商店id为key
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// Every shop in vendors needs a list in vendorCoupons here; onCreate puts one in for each.
		for (int i = 0; i < vendors.size(); i++) {
			ArrayList arrayList = (ArrayList) vendorCoupons
					.get(vendors.get(i).getShopId());
			String curIds = null;
			for (int j = 0; j < arrayList.size(); j++) {
				if (curIds == null) {
					curIds =(String ) arrayList.get(j);
				} else {
					curIds = curIds + "," + (String)arrayList.get(j);
				}
			}
			couponList.add("coupon" + vendors.get(i).getShopId() + "="
					+ curIds);
		}
		UserSession.getInstance().setVendorCoupons(couponList);
		UserSession.getInstance().setMoneyMap(moneyMap);
		UserSession.getInstance().setSelectRuleIdMap(selectRuleIdMap);
		UserSession.getInstance().setCouponType("2");
		// Result code 20 is set before finish so it goes back with the intent.
		setResult(20, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_tab2);
		View backbtn = getParent().findViewById(R.id.leftback);//返回按钮
		backbtn.setOnClickListener(new CouponTab2BackListener(Coupontab2.this));

		
		Intent intent = getIntent();
		vendors = (ArrayList) intent.getSerializableExtra("vendorList");
		goods = (ArrayList) intent.getSerializableExtra("goodList");
		// With no vendor list both lists become empty, so the loops below and the group expansion
		// do nothing.
		if (vendors == null) {
			vendors = new ArrayList<CartShop>();
			goods = new ArrayList();
		}
		ArrayList hascoupon = (ArrayList) intent.getSerializableExtra("hascoupon");
		HashMap savedRuleIdMap=(HashMap) intent.getSerializableExtra("selectRuleIdMap");
		HashMap savedMoneyMap=(HashMap) intent.getSerializableExtra("moneyMap");
		
		// Seeding each shop with "0" is needed because the item loop parses the current total with
		// Double.valueOf; every item's vendor id must be among these shops.
		for (int i = 0; i < vendors.size(); i++) {
			selectRuleIdMap.put(vendors.get(i).getShopId(), "null");
			moneyMap.put(vendors.get(i).getShopId(), "0");
			ArrayList selectedCoupons = new ArrayList();
			vendorCoupons.put(vendors.get(i).getShopId(), selectedCoupons);

		}
		for (int i = 0; i < goods.size(); i++) {
			
			// Currency sign and thousands commas are stripped: quantity "2" and price "¥1,299.00"
			// add 2 × 1299.0 = 2598.0 to the shop total.
			String num=(((CartItem) goods
					.get(i)).getQuantity());
			String price=(((CartItem) goods.get(i)).getPrice().replaceAll(
					"¥", "").replaceAll(",",""));
			
			Double goodtotal =Double.valueOf(num.replaceAll(",",""))
					* Double.valueOf(price);
			Double shoptotal=Double.valueOf(moneyMap.get(
							(((CartItem) goods
									.get(i)).getVendorId()))) + goodtotal;
			moneyMap.put((((CartItem) goods.get(i)).getVendorId()),String.valueOf(shoptotal));

		}
		if (hascoupon != null && hascoupon.size() != 0) {
			for (int i = 0; i < hascoupon.size(); i++) {
				String alluserId = (String) hascoupon.get(i);
				// Parsing reverses onBackPressed: "coupon7=3,9" gives shop "7" and ids [3, 9], and
				// "coupon7=null" gives an empty list.
				String[] couponfieldsplit= alluserId.split("=");
				String vendorId = couponfieldsplit[0].replaceAll("coupon","");
				String couponIdfield = couponfieldsplit[1];
				String[] couponIds = couponIdfield.split(",");
				ArrayList selectedCoupons = new ArrayList();
				for (int j = 0; j < couponIds.length; j++) {
					if (!"null".equals(couponIds[j])) {
						selectedCoupons.add(couponIds[j]);
					}
				}
				vendorCoupons.put(vendorId, selectedCoupons);
				
			}
			// Saved maps replace the ones just computed only when earlier choices exist, so in
			// that case the recomputed shop totals are dropped.
			if(savedRuleIdMap!=null){
				this.selectRuleIdMap = savedRuleIdMap;
			}
			if(savedMoneyMap!=null){
				this.moneyMap = savedMoneyMap;
			}

		}
		

		ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		expandableListView.setGroupIndicator(null);


		adapter = new CouponExpandableAdapter(this);
		expandableListView.setAdapter(adapter);
		// One group is expanded per shop index.
		for (int i = 0; i < vendors.size(); i++) {
			expandableListView.expandGroup(i);
		}

	}

}
