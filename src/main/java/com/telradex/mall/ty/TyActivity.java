/*
 * Screen on UIBaseActivity that supplies ty_layout as its layout and, on creation, sets a black
 * title over a gray title bar; right-button clicks are ignored.
 */
package com.telradex.mall.ty;

import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;

public class TyActivity extends UIBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(false);
		setTitleText(R.string.ty_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.title_gray));

	}

	@Override
	public final int getLayoutId() {
		return R.layout.ty_layout;
	}

	@Override
	public void onClickRight(View v) {
	}

}
