/*
 * Account security screen reached from the user info screen. onCreate sets up the shared title bar
 * with a back arrow, a black title and a gray bar, and onChangePwdClick opens ChangePassword.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;

/**
 * 账户安全：用户信息里的"修改密码"进入此界面，再由此进入修改登录密码（ChangePassword）。
 */
public class AccountSecurity extends UIBaseActivity {

	@Override
	public final int getLayoutId() {
		return R.layout.account_security;
	}

	/**
	 * There is no right-button action on this screen, so the click is ignored.
	 */
	@Override
	public void onClickRight(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.account_security_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.title_gray));
		setLeftButtonBackground(R.drawable.left_arrow);
	}

	/**
	 * 修改登录密码
	 */
	public void onChangePwdClick(View v) {
		startActivity(new Intent(this, ChangePassword.class));
	}
}
