/*
 * Final registration step: collects an account name, a password typed twice and an email, and
 * submits them with the phone, referee and SMS code carried in the intent. Each edit gets a
 * UserInfoTextWatcher. The static helpers isFormFilled and enableRegisterButton expose the fill
 * check and the button toggle outside the class. onRegisterClick validates lengths and the
 * password match locally, locks the form and sends the request. onResult unlocks the form and, on
 * "success", stores the credentials in UserSession for auto login and closes the screen.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telradex.mall.R;
import com.telradex.mall.api.ValidatedResultService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisterByUserInfoActivity extends UIBaseActivity implements View.OnClickListener, ApiCallback {

	private Button registerButton;
	private ApiRequester request;
	protected EmptyView emptyView;
	private CheckBox showPwdCheck;
	EditText accountEdit, pwdEdit, rePwdEdit, mailEdit;

	private void addValidationWatcher(EditText edit) {
		edit.addTextChangedListener(new UserInfoTextWatcher(this));
	}

	static void enableRegisterButton(RegisterByUserInfoActivity activity, boolean enabled) {
		activity.setRegisterEnabled(enabled);
	}

	// True when all four input fields are filled in
	static boolean isFormFilled(RegisterByUserInfoActivity activity) {
		// This only checks that the fields are non-empty; lengths and the password match are
		// checked in onRegisterClick.
		return activity.accountEdit.getText().length() != 0 && activity.rePwdEdit.getText().length() != 0
				&& activity.mailEdit.getText().length() != 0 && activity.pwdEdit.getText().length() != 0;
	}

	private void setRegisterEnabled(boolean enabled) {
		if (enabled) {
			registerButton.setEnabled(enabled);
			registerButton.setTextColor(getResources().getColor(R.color.white));
			registerButton.setBackgroundResource(R.drawable.login_btn);
		} else {
			registerButton.setEnabled(enabled);
			registerButton.setTextColor(getResources().getColor(R.color.textcolor));
			registerButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	/**
	 * Also toggles the register button, so unlocking after a reply enables it even if a field has
	 * since been emptied.
	 */
	private void setFormEnabled(boolean enabled) {
		accountEdit.setEnabled(enabled);
		accountEdit.setFocusableInTouchMode(enabled);
		pwdEdit.setEnabled(enabled);
		pwdEdit.setFocusableInTouchMode(enabled);
		rePwdEdit.setEnabled(enabled);
		rePwdEdit.setFocusableInTouchMode(enabled);
		mailEdit.setEnabled(enabled);
		mailEdit.setFocusableInTouchMode(enabled);
		showPwdCheck.setEnabled(enabled);
		setRegisterEnabled(enabled);
	}

	private String phone;
	private String referee;
	private String smsCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phone = getIntent().getStringExtra("PHONE");
		referee = getIntent().getStringExtra("REFEREE");
		smsCode = getIntent().getStringExtra("MSG");
		showLeftHideRight(true);
		setTitleText(R.string.register_by_info_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setRightButtonCancel(getResources().getColor(R.color.textcolor));
		this.emptyView = (EmptyView) this.findViewById(R.id.emptyView);
		accountEdit = (EditText) findViewById(R.id.registerAccountEdit);
		addValidationWatcher(accountEdit);

		pwdEdit = (EditText) findViewById(R.id.registerPwdEdit);
		addValidationWatcher(pwdEdit);

		rePwdEdit = (EditText) findViewById(R.id.registerRePwdEdit);
		addValidationWatcher(rePwdEdit);

		mailEdit = (EditText) findViewById(R.id.registerMailEdit);
		addValidationWatcher(mailEdit);

		registerButton = (Button) findViewById(R.id.register_button);
		// 是否显示明文复选框
		showPwdCheck = (CheckBox) findViewById(R.id.register_checkbox);
		showPwdCheck.setOnClickListener(this);
		request = new ValidatedResultService(this, this, this);
	}

	@Override
	public final int getLayoutId() {
		return (R.layout.register_finish);
	}

	@Override
	public void onClickRight(View v) {

	}

	public void onRegisterClick(View view) {
		// The account name and password must each be 6 to 15 characters, inclusive. For example, 5
		// or 16 characters shows the error toast and sends nothing.
		if (accountEdit.getText().length() < 6 || accountEdit.getText().length() > 15) {
			AppUtils.showCenteredToast(this, this.getString(R.string.toast_register_error1));
			return;
		}
		if (pwdEdit.getText().length() < 6 || pwdEdit.getText().length() > 15) {
			AppUtils.showCenteredToast(this, this.getString(R.string.toast_register_error2));
			return;
		}
		// On a mismatch, only the repeated password is cleared so the user re-enters just that
		// field.
		if (!pwdEdit.getText().toString().equals(rePwdEdit.getText().toString())) {
			rePwdEdit.setText("");
			AppUtils.showCenteredToast(this, this.getString(R.string.toast_register_error4));
			return;
		}
		emptyView.showLoading();
		// The form stays locked until onResult unlocks it, so the fields can't change while the
		// request is in flight.
		setFormEnabled(false);
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("Username", accountEdit.getText().toString());
		requestParams.put("Password", pwdEdit.getText().toString());
		requestParams.put("ConfirmPassword", rePwdEdit.getText().toString());
		requestParams.put("Phone", phone);
		requestParams.put("SmsContent", smsCode);
		requestParams.put("Email", mailEdit.getText().toString());
		requestParams.put("Referee", referee);
		request.request("http://www.shop.example/", "ApiCustomer/CustomerRegister", requestParams);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onResult(ArrayList result) {
		// A null reply shows the network toast. A first element other than "success" is ignored
		// without a message, and the form is unlocked either way.
		if (result == null) {
			this.showToast(this.getString(R.string.toast_network_disconnect));
		} else {
			if (result.size() > 0) {
				if (result.get(0).toString().equals("success")) {
					this.showToast(this.getString(R.string.toast_register_success));
					// The account and password are saved for auto login before the screen closes.
					UserSession.getInstance().setAutoLoginAccount(accountEdit.getText().toString());
					UserSession.getInstance().setAutoLoginPassword(pwdEdit.getText().toString());
					this.finish();
				}
			}
		}
		// Runs on every path, including just after finish on success.
		this.emptyView.hide();
		setFormEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_checkbox:
			// The checked state switches both password fields to visible text and changes the
			// icon. Unchecking masks both fields again.
			if (showPwdCheck.isChecked()) {
				showPwdCheck.setBackgroundResource(R.drawable.open);
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				rePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				showPwdCheck.setBackgroundResource(R.drawable.close);
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				rePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
		default:
			break;
		}

	}
}
