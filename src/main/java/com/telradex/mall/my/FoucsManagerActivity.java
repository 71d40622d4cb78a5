/*
 * Hosts two tabs, collected products and collected shops, each showing its own activity, and
 * restyles the tab labels so the selected one stands out. The opening tab comes from the "SELECT"
 * intent extra and defaults to 0. The right title button opens a scanning screen with request code
 * 1, which onActivityResult checks together with RESULT_OK.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.codescan.MipcaActivityCapture;
import com.telradex.mall.common.BaseTabActivity;

public class FoucsManagerActivity extends BaseTabActivity {
	/**
	 * Each indicator is its own inflation of tab_widget_view, and styleTabs finds the label again
	 * by the same tab_info id.
	 */
	private View createTabView(String info_String) {
		View view=LayoutInflater.from(this).inflate(R.layout.tab_widget_view, null);
		TextView text = (TextView) view.findViewById(R.id.tab_info);
		text.setText(info_String);
		return view;
	}

	@Override
	protected final void initTabs() {
		tabHost.addTab(tabHost.newTabSpec("read")
				.setIndicator(createTabView(getResources().getString(R.string.product)))
				.setContent(new Intent(this, CollectionProductActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		tabHost.addTab(tabHost.newTabSpec("noread")
				.setIndicator(createTabView(getResources().getString(R.string.shop)))
				.setContent(new Intent(this, CollectionShopActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		int selectTab = getIntent().getIntExtra("SELECT", 0);
		tabHost.setCurrentTab(selectTab);
		// Runs after setCurrentTab so the starting tab is drawn as selected.
		styleTabs(tabHost);
		tabHost.setOnTabChangedListener(new FocusTabChangeListener(this));
	}

	/**
	 * The selected tab gets white text on a gray shape and the others get the normal text color on
	 * white. Index 0 uses the left-rounded drawables and index 1 the right-rounded ones, so a
	 * third tab would change color but keep its background.
	 */
	public final void styleTabs(TabHost tabHost) {
		TabWidget widget = tabHost.getTabWidget();
		for (int i = 0; i < widget.getChildCount(); i++) {
			View v = widget.getChildAt(i);
			TextView tv = (TextView) v.findViewById(R.id.tab_info);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(getResources().getColor(R.color.white));
				if(i == 0){
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_left_gray));
				}else if(i == 1){
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_right_gray));
				}
			} else {
				tv.setTextColor(getResources().getColor(R.color.textcolor));
				if(i == 0){
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_left_white));
				}else if(i == 1){
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_right_white));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				data.getExtras();
			}
		}
	}

	@Override
	public void onClickRight(View v) {
		startActivityForResult(new Intent(FoucsManagerActivity.this,
				MipcaActivityCapture.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
				1);
	}
}
