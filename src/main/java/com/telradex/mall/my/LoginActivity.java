/*
 * Signs a user in with account and password, then stores the credentials and forwards to the
 * screen named by the "ACTIVITY" intent extra. login locks the inputs, shows a loading view and
 * posts the pair to the login endpoint. onResult unlocks them and judges success by
 * UserSession.isLoggedIn. A text watcher on both fields drives the button state, and onResume logs
 * in directly when an auto-login pair is held, which onDestroy clears.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telradex.mall.R;
import com.telradex.mall.api.ProductDetailRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.home.YaoybActivity;
import com.telradex.mall.my.forgetpassword.ForgetPasswordByUserActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.PreferenceStore;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.view.EmptyView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends UIBaseActivity implements View.OnClickListener,
		ApiCallback {
	EditText accountEdit;
	EditText passwordEdit;
	private Button loginButton;
	private CheckBox loginCheckbox;
	protected EmptyView emptyView;
	/**
	 * Read once in onCreate. Null or an unrecognised value means no screen is opened after login,
	 * and the activity just finishes.
	 */
	private String activityTarget;
	private void addInputWatcher(EditText edit) {
		edit.addTextChangedListener(new LoginTextWatcher(this));
	}

	/**
	 * Enabled state, text color and background change together in both branches, so a disabled
	 * button also looks gray.
	 */
	void setLoginButtonEnabled(boolean enabled) {
		if (enabled) {
			loginButton.setEnabled(enabled);
			loginButton.setTextColor(getResources().getColor(R.color.white));
			loginButton.setBackgroundResource(R.drawable.login_btn);
		} else {
			loginButton.setEnabled(enabled);
			loginButton.setTextColor(getResources().getColor(R.color.textcolor));
			loginButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	/**
	 * Also disables the login button, so a second tap cannot start another request while one is
	 * pending.
	 */
	private void setInputsEnabled(boolean enabled) {
		accountEdit.setEnabled(enabled);
		accountEdit.setFocusableInTouchMode(enabled);
		passwordEdit.setEnabled(enabled);
		passwordEdit.setFocusableInTouchMode(enabled);
		loginCheckbox.setEnabled(enabled);
		setLoginButtonEnabled(enabled);
	}

	/**
	 * True from login until onResult. The register, find-password and third-party login handlers
	 * check it and do nothing while it is set.
	 */
	private boolean loggingIn = false;

	private void login() {
		emptyView.showLoading();
		setInputsEnabled(false);
		loggingIn = true;

		// A new request object is built for each attempt, with this activity passed as the
		// ApiCallback.
		ProductDetailRequest requestTask = new ProductDetailRequest(this, this, this);
		HashMap requestMap = new HashMap();
		requestMap.put("username", accountEdit.getText().toString());
		requestMap.put("password", passwordEdit.getText().toString());
		requestTask.request("https://www.mall.example/", "ApiHome/Login_Post/", requestMap);
	}		

	@Override
	public final void onResult(ArrayList data) {
		emptyView.hide();
		setInputsEnabled(true);
		loggingIn = false;
		Log.e("CustomerTypeSSSSSSSSSSS", UserSession.getInstance().getUserType()+"");
		// Null data is treated as a network failure. Success is read from the session rather than
		// from data. Otherwise the first element's text is shown as the message, and an empty list
		// shows nothing.
		if (data == null) {
			showToast(getString(R.string.toast_network_disconnect));
		} else if (UserSession.getInstance().isLoggedIn()) {
			UserSession.getInstance().setUsername(accountEdit.getText().toString());
			UserSession.getInstance().setPassword(passwordEdit.getText().toString());
			// USERID is the key onCreate reads back to prefill the account field.
			PreferenceStore.getInstance(this).putString("USERID", accountEdit.getText().toString());
			// If encoding or encryption throws, the exception is only printed and PASSWORD keeps
			// its earlier value, while the navigation below still runs.
			try {
				// 密码加密后保存
				byte[] key = "WX.EM_PORTAL.Encryptor10".getBytes("UTF-8");
				byte[] xxxx = passwordEdit.getText().toString().getBytes("UTF-8");
				byte[] result = AppUtils.encryptDesEde(key, xxxx);
				String PwErjinString = Base64.encodeToString(result, Base64.NO_WRAP);
				PreferenceStore.getInstance(this).putString("PASSWORD", PwErjinString);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			Intent intent = new Intent();
			Class<?> targetClass = null;
			// Maps the target name to a screen. The order-list targets differ only by title and
			// extras, e.g. WAITRECEIVE opens MyOrderActivity with OrderStatus "25", and
			// WAITVALUATE also adds commentStatus "1".
			if(activityTarget!=null){
				if (activityTarget.equals("BROWSERECORDACTIVITY")) {
					targetClass= BrowseRecordActivity.class;
				}else if(activityTarget.equals("COLLECTIONPRODUCTACTIVITY")) {
					targetClass= FoucsManagerActivity.class;
					// SELECT is passed through so FoucsManagerActivity opens on the tab the caller
					// asked for, defaulting to 0.
					intent.putExtra("SELECT",getIntent().getIntExtra("SELECT",0));
				}else if(activityTarget.equals("MYORDERACTIVITY")){
					targetClass= MyOrderActivity.class;
					intent.putExtra("title",getString(R.string.order_myorder));
				}else if(activityTarget.equals("WAITPAYACTIVITY")){
					targetClass= MyOrderActivity.class;
					intent.putExtra("title",getString(R.string.my_dfk));
					intent.putExtra("OrderStatus","10");
				}else if(activityTarget.equals("WAITRECEIVE")){
					targetClass= MyOrderActivity.class;
					intent.putExtra("title",getString(R.string.my_dsh));
					intent.putExtra("OrderStatus","25");
				}else if(activityTarget.equals("WAITVALUATE")){
					targetClass= MyOrderActivity.class;
					intent.putExtra("title",getString(R.string.my_dpj));
					intent.putExtra("OrderStatus","30");
					intent.putExtra("commentStatus","1");
				}else if(activityTarget.equals("AFTERSALEACTIVITY")){
					targetClass= AfterSaleActivity.class;
				}else if(activityTarget.equals("YAOYBACTIVITY")) {
					targetClass= YaoybActivity.class;
				}else if(activityTarget.equals("JYBACTIVITY")||activityTarget.equals("YYBACTIVITY")||activityTarget.equals("FLACTIVITY")) {
					targetClass  = MyWallectActivity.class;
					intent.putExtra("ACTIVITY",activityTarget);
				}else if(activityTarget.equals("YHQACTIVITY")) {
					targetClass  = MyCoupon.class;
				}else if(activityTarget.equals("HYZXACTIVITY")) {
					targetClass  = HyzxActivity.class;
				}
			}
			if (targetClass != null) {
				intent.setClass(this, targetClass);
				startActivity(intent);
			}
			// Runs on every successful login, whether or not a target screen was started.
			finish();
		} else if (data.size() > 0) {
			AppUtils.showToast(this, data.get(0).toString());
		}
	}

	public void onLoginClick(View v) {

		login();
	}

	public void onRigsterClick(View v) {
		if (!loggingIn) {
			Intent intent = new Intent(this, RigisterByPhoneActivity.class);
			startActivity(intent);
		}
	}

	public void onFindPwdClick(View v) {
		if (!loggingIn) {
			Intent intent = new Intent(this, ForgetPasswordByUserActivity.class);
			startActivity(intent);
		}
	}

	public void onWxLoginClick(View v) {
		if (loggingIn)
			return;
	}

	public void onQqLoginClick(View v) {
		if (loggingIn)
			return;
	}

	public void onOtherLoginClick(View v) {
		if (loggingIn)
			return;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.login;
	}

	@Override
	public void onClickRight(View v) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_checkbox:
			//切换密码可见
			if (loginCheckbox.isChecked()) {
				loginCheckbox.setBackgroundResource(R.drawable.open);
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				loginCheckbox.setBackgroundResource(R.drawable.close);
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityTarget = getIntent().getStringExtra("ACTIVITY");
		showLeftHideRight(true);
		setTitleText(R.string.login_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setRightButtonCancel(getResources().getColor(R.color.textcolor));
		emptyView = (EmptyView)findViewById(R.id.emptyView);
		accountEdit = (EditText) findViewById(R.id.loginAccountEdit);
		//记录方便自动填充
		accountEdit.setText(PreferenceStore.getInstance(this).getString("USERID",""));
		addInputWatcher(accountEdit);
		passwordEdit = (EditText) findViewById(R.id.loginPwdEdit);
		addInputWatcher(passwordEdit);
		loginButton = (Button) findViewById(R.id.login_button);
		loginCheckbox = (CheckBox) findViewById(R.id.login_checkbox);
		loginCheckbox.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the auto-login pair here keeps a later LoginActivity from logging in with it
		// again in onResume.
		UserSession.getInstance().setAutoLoginAccount(null);
		UserSession.getInstance().setAutoLoginPassword(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 有待自动登录的账号和密码时直接登录
		if (UserSession.getInstance().getAutoLoginAccount()!=null && UserSession.getInstance().getAutoLoginPassword()!=null) {
			accountEdit.setText(UserSession.getInstance().getAutoLoginAccount());
			passwordEdit.setText(UserSession.getInstance().getAutoLoginPassword());
			login();
		}
	}
}
