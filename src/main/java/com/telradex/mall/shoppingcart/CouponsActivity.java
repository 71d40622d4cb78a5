/*
 * Hosts the two coupon tabs. It takes the coupon choices saved in the UserSession singleton,
 * clears them there, and passes them with the cart data from its own intent into Coupontab1
 * (platform coupons) and Coupontab2 (per-shop coupons). The tabs are child activities run through
 * a LocalActivityManager, and each writes its own selections back to UserSession when it is left
 * with the back key.
 */
package com.telradex.mall.shoppingcart;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.telradex.mall.R;
import com.telradex.mall.model.CartSummary;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券容器，包含两个tab页面
 *
 */
public class CouponsActivity extends Activity {
	private CartSummary shoppingListInfo;//购物车中所有商品集合信息
	private ArrayList platformCoupons;//购物车中所有商品的优惠券信息，每张优惠券对于一个优惠券（Coupon）类
	private ArrayList vendors;//每个商品所属商店的集合，每个商店对于一个CartShop类
	private ArrayList goods;//商品集合，每个商品对于一个CartItem类
	LocalActivityManager lam;//两个tab页面的Activity，TabChangeListener据此设置返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coupons);
		// All saved values are copied into locals first, because the following lines reset them in
		// UserSession; these locals are the only copies handed to the tabs.
		String hasplatformCoupon=UserSession.getInstance().getPlatformCouponIds();//获得已经选中优惠券名称
		ArrayList hascoupon=UserSession.getInstance().getVendorCoupons();//获得已经选中的单个商店优惠券名称
		HashMap moneyMap=UserSession.getInstance().getMoneyMap();//获得单个商店的用于优惠券选择的金额
		HashMap selectRuleIdMap=UserSession.getInstance().getSelectRuleIdMap();//获得商店的优惠券序列号
		double money=UserSession.getInstance().getMoney();//获得全部商店的金额减去优惠券的金额
		/**
		 * 读取后清空UserSession中保存的优惠券数据
		 */
		UserSession.getInstance().setPlatformCoupon(null);
		UserSession.getInstance().setVendorCoupons((ArrayList) null);
		UserSession.getInstance().setMoneyMap((HashMap) null);
		UserSession.getInstance().setSelectRuleIdMap((HashMap) null);
		UserSession.getInstance().setMoney(0);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// Any of these extras may be null; Coupontab2 replaces a null vendor list with empty
		// lists.
		platformCoupons = (ArrayList) intent.getSerializableExtra("platformCouponList");//所有商店优惠券信息集合
		vendors = (ArrayList) intent.getSerializableExtra("vendorList");//所有商店信息集合
		shoppingListInfo = (CartSummary)intent.getSerializableExtra("shoppinglistInfo");//购物车信息
		goods = (ArrayList) intent.getSerializableExtra("goodList");//所有商品的信息集合
		
		TabHost mTabHost = (TabHost) findViewById(R.id.tabhost);

		lam = new LocalActivityManager(this, false);
		// dispatchCreate must come before setup(lam), and the TabHost needs the manager to start
		// tabs whose content is an Intent.
		lam.dispatchCreate(savedInstanceState);
		mTabHost.setup(lam);
		Intent intent1 = new Intent(this, Coupontab1.class);
		intent1.putExtra("platformCouponList",platformCoupons);
		intent1.putExtra("shoppinglistInfo",shoppingListInfo);
		intent1.putExtra("hasplatformCoupon",hasplatformCoupon);
		intent1.putExtra("money",money);
		LayoutInflater mInflater = getLayoutInflater();
		// 第一个Tab
		View view=mInflater.inflate(R.layout.tabtitle, null);
		// Each tab's indicator is a separately inflated layout, looked up again below for the
		// TabChangeListener.
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(view).setContent(intent1));
		Intent intent3 = new Intent(this, Coupontab2.class);
		intent3.putExtra("vendorList",vendors);
		intent3.putExtra("goodList",goods);
		intent3.putExtra("hascoupon",hascoupon);
		intent3.putExtra("moneyMap",moneyMap);
		intent3.putExtra("selectRuleIdMap",selectRuleIdMap);
		Log.e("hascoupon",String.valueOf(hascoupon));
		Log.e("moneyMap",String.valueOf(moneyMap));
		Log.e("selectRuleIdMap",String.valueOf(selectRuleIdMap));
		// 第二个Tab
		
		LayoutInflater mInflater1 = getLayoutInflater();
		View view2=mInflater1.inflate(R.layout.tabtitle2, null);
		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(view2).setContent(intent3));
		
		
		View tabIndicator = view
				.findViewById(R.id.layouttab);
		view.findViewById(R.id.texttab1);
		
		View tabIndicator2 = view2
				.findViewById(R.id.layouttab2);
		view2.findViewById(R.id.texttab2);
		// The listener gets both indicator layouts, inflated from tabtitle and tabtitle2.
		mTabHost.setOnTabChangedListener(new TabChangeListener(CouponsActivity.this,tabIndicator,tabIndicator2));

	}

}
