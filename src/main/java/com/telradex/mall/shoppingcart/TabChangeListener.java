package com.telradex.mall.shoppingcart;

import android.view.View;
import android.widget.TabHost;

import com.telradex.mall.R;

/**
 * Highlights the active tab header red and the other gray, and points the shared back button at
 * the tab shown. Any tab id other than "tab1" counts as the second tab.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener
{

	private final View tab1View;
	private final View tab2View;
	
	final CouponsActivity activity;	
	
	TabChangeListener(CouponsActivity couponsactivity, View view, View view1)
	{
		super();
		activity = couponsactivity;
		tab1View = view;
		tab2View = view1;
	}

	public final void onTabChanged(String tabId)
	{
		if (tabId.equals("tab1"))
		{
			tab1View.setBackgroundResource(R.color.tabred);
			tab2View.setBackgroundResource(R.color.tabgray);
			activity.findViewById(R.id.leftback).setOnClickListener(new BackClickListener((Coupontab1) activity.lam.getActivity(tabId)));
		} else
		{
			tab1View.setBackgroundResource(R.color.tabgray);
			tab2View.setBackgroundResource(R.color.tabred);
			activity.findViewById(R.id.leftback).setOnClickListener(new CouponTab2BackListener((Coupontab2) activity.lam.getActivity(tabId)));
		}
	}
}
