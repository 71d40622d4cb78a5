/*
 * Shows coupons in four tabs hosted by a TabActivity, each tab running its own activity:
 * WaitGetCoupon first, then NotUseCoupon three times with Status extra "0", "1" and "2". Every tab
 * header is inflated from the same tabtitle layout; the first starts red and the rest gray. The
 * four header views are kept in fields that TabChangeListener, built with this activity, can
 * reach.
 */
package com.telradex.mall.my;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.telradex.mall.R;

@SuppressWarnings("deprecation")
public class MyCoupon extends TabActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mycoupon);
		findViewById(R.id.back_layout).setOnClickListener(new BackClickListener2(this));
		TabHost tabHost = getTabHost();
		// i is pre-incremented before each tag, so the tags run tab01 to tab04 in the order the
		// tabs are added.
		int i = 0;
		//待领取
		View v = getLayoutInflater().inflate(R.layout.tabtitle, null);
		waitGetTabView = v.findViewById(R.id.layouttab);
		waitGetTabView.setBackgroundResource(R.color.tabred);
		TextView textView = (TextView) v.findViewById(R.id.texttab1);
		textView.setText("待领取");
		textView.setTextSize(16);
		Intent intent = new Intent(this,WaitGetCoupon.class);
		tabHost.addTab(tabHost.newTabSpec("tab0"+(++i)).setIndicator(v).setContent(intent));
		//未使用
		View v2 = getLayoutInflater().inflate(R.layout.tabtitle, null);
		unusedTabView = v2.findViewById(R.id.layouttab);
		unusedTabView.setBackgroundResource(R.color.tabgray);
		TextView textView2 = (TextView) v2.findViewById(R.id.texttab1);
		textView2.setText("未使用");
		textView2.setTextSize(16);
		Intent intent2 = new Intent(this,NotUseCoupon.class);
		// NotUseCoupon serves three tabs; only this Status value tells the three instances apart.
		intent2.putExtra("Status", "0");
		tabHost.addTab(tabHost.newTabSpec("tab0"+(++i)).setIndicator(v2).setContent(intent2));
		//已使用
		View v3 = getLayoutInflater().inflate(R.layout.tabtitle, null);
		usedTabView = v3.findViewById(R.id.layouttab);
		usedTabView.setBackgroundResource(R.color.tabgray);
		TextView textView3 = (TextView) v3.findViewById(R.id.texttab1);
		textView3.setText("已使用");
		textView3.setTextSize(16);
		Intent intent3 = new Intent(this,NotUseCoupon.class);
		intent3.putExtra("Status", "1");
		tabHost.addTab(tabHost.newTabSpec("tab0"+(++i)).setIndicator(v3).setContent(intent3));
		//已过期
		View v4 = getLayoutInflater().inflate(R.layout.tabtitle, null);
		expiredTabView = v4.findViewById(R.id.layouttab);
		expiredTabView.setBackgroundResource(R.color.tabgray);
		TextView textView4 = (TextView) v4.findViewById(R.id.texttab1);
		textView4.setText("已过期");
		textView4.setTextSize(16);
		Intent intent4 = new Intent(this, NotUseCoupon.class);
		intent4.putExtra("Status", "2");
		tabHost.addTab(tabHost.newTabSpec("tab0"+(++i)).setIndicator(v4).setContent(intent4));
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
	/**
	 * Package-private so other classes in this package can reach the headers; they are assigned in
	 * onCreate and null before it.
	 */
	View waitGetTabView;
	View unusedTabView;
	View usedTabView;
	View expiredTabView;
}
