/*
 * Lets the signed-in user change the password. Three text fields collect the old password, the new
 * one and its repetition. onSureClick checks them locally and posts them to
 * ApiCustomer/PasswordChange through ResultListRequest, and onResult handles the reply. On a
 * "success" code the new password is encrypted with AppUtils.encryptDesEde under a fixed key
 * string, Base64 encoded and stored as "PASSWORD" in PreferenceStore before the screen closes.
 * emptyView shows a loading state between the request and onResult.
 */
package com.telradex.mall.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.ResultListRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.PreferenceStore;
import com.telradex.mall.view.EmptyView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class ChangePassword extends BaseActivity implements DialogInterface.OnClickListener,ApiCallback,RefreshListener{
    EmptyView emptyView;
	private ResultListRequest presenter;
	private TextView surePasswordView;
	private TextView newPasswordView;
	private TextView oldPasswordView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		presenter = new ResultListRequest(this, this, this);
        emptyView = (EmptyView) this.findViewById(R.id.emptyView);
        emptyView.setListener(this);
		newPasswordView = (TextView) this.findViewById(R.id.newpassword);
		surePasswordView = (TextView) this.findViewById(R.id.surepassword);
		oldPasswordView = (TextView) this.findViewById(R.id.oldpassword);
	}
	
	
/**
 * Each clear button empties one field: onClearClick the new password, onClearClick2 the
 * confirmation, onClearClick3 the old password.
 */
public void onClearClick(View v) {
		
		this.newPasswordView.setText("");
	}
public void onClearClick2(View v) {
	
	this.surePasswordView.setText("");
}public void onClearClick3(View v) {
	
	this.oldPasswordView.setText("");
}


	public void onLeftBackClick(View v) {
		finish();
	}

	public void onSureClick(View v){
		// The checks run in order and stop at the first failure: the old password must be present,
		// the new one must be 6 to 15 characters inclusive (5 is rejected, 15 accepted), and the
		// confirmation must equal the new password.
		if (oldPasswordView.getText().length()==0) {
			AppUtils.showCenteredToast(this,getString(R.string.toast_modifypwd_error1));
		}else if (newPasswordView.getText().length()<6||newPasswordView.getText().length()>15) {
			AppUtils.showCenteredToast(this,getString(R.string.toast_register_error2));
		}else if(!surePasswordView.getText().toString().equals(newPasswordView.getText().toString())){
			// Only the confirmation is cleared on a mismatch; the new password stays so the user
			// can retype against it.
			surePasswordView.setText("");
			AppUtils.showCenteredToast(this,getString(R.string.toast_register_error4));
		}else{
			// The loading view stays until onResult hides it.
			emptyView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("OldPassword", oldPasswordView.getText().toString());
			params.put("NewPassword", newPasswordView.getText().toString());
			params.put("ConfirmNewPassword", surePasswordView.getText().toString());
			presenter.request("https://www.mall.example/", "ApiCustomer/PasswordChange/", params);
		}
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onResult(ArrayList result) {
		// The reply list is read by position. Index 0 is the code, and index 1 is the message on
		// success. On failure the message comes from index 2, so a non-empty reply needs at least
		// two elements, and three when it fails.
		emptyView.hide();
		if (result != null && result.size() > 0) {
			emptyView.hide();
			String code = (String) result.get(0);
			String message = (String) result.get(1);
			
			if (code.equals("success")) {
				try {				
					// On success the new password, not the old one, is saved locally; the UTF-8
					// bytes of the text and of the key go to encryptDesEde.
					byte[] bb =  newPasswordView.getText().toString().getBytes("UTF-8");
					byte[] aa = "WX.EM_PORTAL.Encryptor10".getBytes("UTF-8");
					byte[] result1;
						result1 = AppUtils.encryptDesEde(aa, bb);
						// NO_WRAP keeps the Base64 text on one line for the preference value.
						String pwd = Base64.encodeToString(result1, Base64.NO_WRAP);		
						PreferenceStore.getInstance(this).putString("PASSWORD", pwd);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				AppUtils.showToast(this, message);
				this.finish();
			} else {
				message = (String) result.get(2);
				AppUtils.showToast(this, message);
			}
		} else {
			// A null or empty reply is reported as a lost network connection.
			showToast(getString(R.string.toast_network_disconnect));
		}
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
