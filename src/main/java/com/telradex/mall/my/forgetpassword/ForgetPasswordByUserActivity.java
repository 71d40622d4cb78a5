/*
 * First recovery step: sends the typed username to the account lookup and, when the server
 * confirms it, opens ForgetPasswordByMsgCode with the account's phone and masked phone.
 * UsernameWatcher enables next only while the field has text. onNextClick locks the form and
 * onResult unlocks it before handling the reply.
 */
package com.telradex.mall.my.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telradex.mall.R;
import com.telradex.mall.api.PlainRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordByUserActivity extends UIBaseActivity implements ApiCallback {
	protected EmptyView emptyView;
	private ApiRequester accountRequest;
	private EditText usernameEdit;
	private Button nextButton;
	
	void setNextButtonEnabled(boolean enable) {
		if (enable) {
			this.nextButton.setEnabled(enable);
			this.nextButton.setTextColor(getResources().getColor(R.color.white));
			nextButton.setBackgroundResource(R.drawable.login_btn);
		} else{
			this.nextButton.setEnabled(enable);
			this.nextButton.setTextColor(getResources().getColor(R.color.textcolor));
			nextButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	/**
	 * Unlocking also enables next, even if the field is empty at that moment.
	 */
	private void setInputEnabled(boolean enable) {
		this.usernameEdit.setEnabled(enable);
		this.usernameEdit.setFocusableInTouchMode(enable);
		this.setNextButtonEnabled(enable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showLeftHideRight(true);
		setTitleText(R.string.login_find_pwd, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.left_arrow);

		this.emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.usernameEdit = (EditText) findViewById(R.id.forgetpassword_edittext);
		this.usernameEdit
				.addTextChangedListener(new UsernameWatcher(this, usernameEdit));
		this.nextButton = ((Button) findViewById(R.id.register_button));

		this.accountRequest = new PlainRequest(this,
				this, this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.forgetpassword_step1;
	}

	@Override
	public void onClickRight(View view) {
	}

	@Override
	public final void onResult(ArrayList result) {
		// Controls are unlocked first so that every outcome, a parse failure included, leaves the
		// form usable.
		this.setInputEnabled(true);
		this.emptyView.hide();
		// 如果网络请求成功
		if (result != null && result.size()!=0) {
			try {
				// Only the first element is read, as a JSON object whose Result must be "success";
				// Entity is itself a JSON string holding Phone and PhoneHide.
				JSONObject resultJson = new JSONObject(result.get(0).toString());
				if (resultJson.getString("Result").equals("success")) {
					JSONObject entity = new JSONObject(
							resultJson.getString("Entity"));
					Intent intent = new Intent(this,
							ForgetPasswordByMsgCode.class);
					// PHONE and PHONEHINT are the extra keys that ForgetPasswordByMsgCode reads in
					// onCreate.
					intent.putExtra("PHONE", entity.getString("Phone"));
					intent.putExtra("PHONEHINT",
							entity.getString("PhoneHide"));
					startActivity(intent);
					finish();
				} else {
					// A rejected username shows the server's Message and keeps this screen open.
					AppUtils.showCenteredToast(this, resultJson.getString("Message"));
				}
			} catch (JSONException e) {
				// A malformed reply is only logged, with no message to the user.
				e.printStackTrace();
			}
		} else {
			showToast(this.getString(R.string.toast_network_disconnect));
		}
	}

	public void onNextClick(View view) {
		this.emptyView.showLoading();
		// The form stays locked until onResult, and the username is sent as typed, without
		// trimming.
		this.setInputEnabled(false);
		
		HashMap params = new HashMap();
		params.put("username", this.usernameEdit.getText().toString());
		this.accountRequest.request("https://www.shop.example/",
				"ApiCustomer/AccountConfirmNext", params);
	}
}
