/*
 * Final recovery step: collects a new password twice and submits it with the phone number and SMS
 * code that ForgetPasswordByMsgCode hands over in the PHONE and MSG extras. Two
 * ChangePasswordWatcher instances keep the submit button enabled only while both fields hold text.
 * onSureClick validates, locks the form and sends the request; onResult unlocks it and either
 * closes the screen or shows the server's message.
 */
package com.telradex.mall.my.forgetpassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telradex.mall.R;
import com.telradex.mall.api.ResultListRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

public class ForgetPasswordByChangePassword extends BaseActivity implements DialogInterface.OnClickListener, ApiCallback,
RefreshListener{
	private ResultListRequest passwordRequest;
	private EmptyView emptyView;
	EditText confirmPasswordEdit;
	private Button registerButton;
	private String phone;
	private String smsCode;
	EditText newPasswordEdit;

	/**
	 * The enabled state also swaps the text colour and background, so callers get the matching
	 * look in one call.
	 */
	void updateSubmitButton(boolean bIsEnable){
		if (bIsEnable){
			registerButton.setEnabled(bIsEnable);
			registerButton.setTextColor(getResources().getColor(R.color.white));
			registerButton.setBackgroundResource(R.drawable.login_btn);
		} else {
			registerButton.setEnabled(bIsEnable);
			registerButton.setTextColor(getResources().getColor(R.color.textcolor));
			registerButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	/**
	 * Locks or unlocks both fields and the submit button together around a request; unlocking
	 * enables submit without checking what the fields contain.
	 */
	private void setFieldsEnabled(boolean enable) {
		this.newPasswordEdit.setEnabled(enable);
		this.newPasswordEdit.setFocusableInTouchMode(enable);
		this.confirmPasswordEdit.setEnabled(enable);
		this.confirmPasswordEdit.setFocusableInTouchMode(enable);
		this.updateSubmitButton(enable);
	}

	private void watchTextChanges(EditText editText) {
		editText.addTextChangedListener(new ChangePasswordWatcher(this));
	}

	public void onClearClick(View view) {
		newPasswordEdit.setText("");
	}
	
	public void onClearClick2(View view){
		confirmPasswordEdit.setText("");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}


	/**
	 * The result list is read by position: index 0 is the status, index 1 the success message and
	 * index 2 the failure message, while null or empty counts as a failed request.
	 */
	@Override
	public final void onResult(ArrayList result) {
		this.setFieldsEnabled(true);

		this.emptyView.hide();
		// 如果网络请求成功
		if (result != null && result.size()>0) {
			String sMsg2 = (String) result.get(0);
			String SuccessMsg = (String)result.get(1);

			// Only an exact "success" status closes this screen; any other status keeps the form
			// open for another try.
			if (sMsg2.equals("success")) {
				AppUtils.showToast(this, SuccessMsg);
				finish();
			} else {
				AppUtils.showToast(this, (String) result.get(2));
			}
		} else {
			this.showToast(getString(R.string.toast_network_disconnect));
		}
	}

	public void onLeftBackClick(View view) {
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		this.phone = intent.getStringExtra("PHONE");
		this.smsCode = intent.getStringExtra("MSG");

		setContentView(R.layout.forgetpassword_changepassword);
		this.passwordRequest = new ResultListRequest(this, this, this);
		this.emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.emptyView.setListener(this);
		this.newPasswordEdit = (EditText) findViewById(R.id.newpassword);
		this.watchTextChanges(newPasswordEdit);
		this.confirmPasswordEdit = (EditText) findViewById(R.id.surepassword);

		// The watchers react only to later edits, and by then registerButton below has been
		// assigned.
		this.watchTextChanges(this.confirmPasswordEdit);
		this.registerButton = (Button) findViewById(R.id.register_button);
	}

	@Override
	public final void onRetry() {
	}

	public void onSureClick(View view) {
		// The length must be 6 to 15 characters inclusive: 5 or 16 characters bring up the error
		// toast, while 6 and 15 pass.
		if ((this.newPasswordEdit.getText().length() < 6)
				|| (this.newPasswordEdit.getText().length() > 15)) { 
			AppUtils.showCenteredToast(this, getString(R.string.toast_register_error2));
		} else if (!this.confirmPasswordEdit.getText().toString()
				.equals(this.newPasswordEdit.getText().toString())) {
			// On a mismatch only the confirmation field is cleared, and through its watcher that
			// also disables submit.
			this.confirmPasswordEdit.setText("");
			AppUtils.showCenteredToast(this, getString(R.string.toast_register_error4));
		} else {
			// Fields and submit stay locked until onResult re-enables them.
			this.setFieldsEnabled(false);
			this.emptyView.showLoading();

			HashMap params = new HashMap();
			params.put("phone", this.phone);
			params.put("smsContent", this.smsCode);
			params.put("NewPassword", this.newPasswordEdit.getText().toString());
			params.put("ConfirmNewPassword", this.confirmPasswordEdit.getText().toString());

			this.passwordRequest.request("https://www.shop.example/",
					"ApiCustomer/PasswordRecoveryConfirmPhonePOST", params);
		}
	}
}
