/*
 * Second registration step: sends an SMS code to the phone passed in the intent and checks the
 * code the user types. onMsgClick asks for the SMS and onNextClick submits the code. Both replies
 * reach onResult with a tag in element 0 ("0" for sending, "1" for checking) and a JSON string in
 * element 1. A successful send resets countdown to 120 and posts updateThread on handler, which
 * onDestroy removes. A passed check opens RegisterByUserInfoActivity with the phone, referee and
 * code, then finishes this screen.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.PrefixedRequest;
import com.telradex.mall.network.ApiRequesterCart;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterByKey extends UIBaseActivity implements ApiCallback {

	private EditText keyEdit;
	private Button registerButton;

	private ApiRequesterCart request;
	protected EmptyView emptyView;
	private TextView phoneText;
	private TextView msgTitleText;
	private String phone;
	private String referee;
	Button keyButton;

	/**
	 * Enabled shows white text on login_btn and disabled shows textcolor on login_gray.
	 * updateRegisterButton follows the same pattern for the register button.
	 */
	private void updateKeyButton(boolean enabled) {
		if (enabled) {
			keyButton.setEnabled(enabled);
			keyButton.setTextColor(getResources().getColor(R.color.white));
			keyButton.setBackgroundResource(R.drawable.login_btn);
		} else {
			keyButton.setEnabled(enabled);
			keyButton.setTextColor(getResources().getColor(R.color.textcolor));
			keyButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	/**
	 * The static wrappers take the activity as an argument, so the watcher and countdown classes
	 * can reach the private button methods.
	 */
	static void setKeyButtonEnabled(RegisterByKey activity, boolean enabled) {
		activity.updateKeyButton(enabled);
	}

	static void setRegisterButtonEnabled(RegisterByKey activity, boolean enabled) {
		activity.updateRegisterButton(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		phone = getIntent().getStringExtra("PHONE");
		referee = getIntent().getStringExtra("REFEREE");
		showLeftHideRight(true);
		setTitleText(R.string.register_by_phone_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.left_arrow);
		this.emptyView = (EmptyView) this.findViewById(R.id.emptyView);

		msgTitleText = (TextView) findViewById(R.id.forgetpassword_msg_title);
		phoneText = (TextView) findViewById(R.id.forgetpassword_phone);
		// An 11-character phone keeps its first 3 and last 4 characters, so 12345678901 shows as
		// 123****8901. Any other length is shown unmasked.
		if (phone.length() == 11) {
			phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
		} else {
			phoneText.setText(phone);
		}
		this.keyEdit = (EditText) findViewById(R.id.forgetpassword_key);
		keyEdit.addTextChangedListener(new KeyTextWatcher(this, keyEdit));
		registerButton = (Button) findViewById(R.id.register_button);
		// The register button starts disabled and the code button enabled.
		updateRegisterButton(false);

		keyButton = (Button) findViewById(R.id.forgetpassword_key_button);
		updateKeyButton(true);

		request = new PrefixedRequest(this, this, this);
	}

	@Override
	public final int getLayoutId() {
		return (R.layout.forgetpassword_setp2);
	}

	@Override
	public void onClickRight(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending updateThread stops the countdown from being posted after the screen
		// is destroyed.
		handler.removeCallbacks(updateThread);
	}

	private void updateRegisterButton(boolean enabled) {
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
	 * Countdown length in seconds, reset to 120 on every successful send.
	 */
	int countdown = 120;
	private boolean countingDown = false;
	Handler handler = new Handler();
	Runnable updateThread = new CountdownRunnable(this);

	Handler messageHandler = new CountdownHandler(this);

	/**
	 * Clears the old code and disables both buttons until onResult answers.
	 */
	public void onMsgClick(View view) {
		emptyView.showLoading();
		keyEdit.setText("");
		updateRegisterButton(false);
		updateKeyButton(false);
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("phone", phone);
		requestParams.put("type", "register");
		request.requestList("http://www.shop.example/", "ApiCustomer/SendSms", requestParams);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onResult(ArrayList result) {
		emptyView.hide();
		// A reply with fewer than two elements counts as a network failure. It restores the code
		// button and its label, stops the countdown and unlocks the edit. Register is enabled only
		// if a code is already typed.
		if (result == null || result.size() < 2) {
			this.showToast(this.getString(R.string.toast_network_disconnect));
			updateKeyButton(true);
			keyButton.setText(getString(R.string.forgetpassword_button_msgcode));
			handler.removeCallbacks(updateThread);
			setKeyEditEnabled(true);
			updateRegisterButton(keyEdit.getText().length() > 0);
		} else {
			String flag = result.get(0).toString();
			JSONObject obj = null;
			if (flag.equals("0")) {
				try {
					obj = new JSONObject(result.get(1).toString());
					// When SendSuccess is "true", the countdown starts immediately (delay 0) and
					// the code button stays disabled from onMsgClick. Otherwise the server's
					// Message is shown and the button is enabled again.
					if (obj.getString("SendSuccess").equals("true")) {
						countdown = 120;
						handler.postDelayed(updateThread, 0);
						msgTitleText.setText(Html.fromHtml("<font color='red'>" + getString(R.string.toast_msg) + "</font"));
						msgTitleText.setVisibility(View.VISIBLE);
					} else {
						msgTitleText.setText(Html.fromHtml("<font color='red'>" + obj.getString("Message") + "</font"));
						msgTitleText.setVisibility(View.VISIBLE);
						updateKeyButton(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					this.showToast(this.getString(R.string.toast_network_disconnect));
					updateKeyButton(true);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (flag.equals("1")) {
				// Controls are restored before the JSON is read, so they are usable again whether
				// or not the code passes.
				updateKeyButton(true);
				keyButton.setText(getString(R.string.forgetpassword_button_msgcode));
				handler.removeCallbacks(updateThread);
				setKeyEditEnabled(true);
				updateRegisterButton(true);
				try {
					obj = new JSONObject(result.get(1).toString());
					if (obj.getString("Result").equals("success")) {// 验证通过
						Intent intent = new Intent(this, RegisterByUserInfoActivity.class);
						intent.putExtra("PHONE", phone);
						intent.putExtra("REFEREE", referee);
						// The typed code goes forward as "MSG" and is sent with the final
						// registration request.
						intent.putExtra("MSG", keyEdit.getText().toString());
						this.startActivity(intent);
						this.finish();
					} else {
						msgTitleText.setText(Html.fromHtml("<font color='red'>" + obj.getString("Message") + "</font"));
						msgTitleText.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onNextClick(View view) {
		emptyView.showLoading();
		// Locks the edit and both buttons; the tag "1" branch of onResult unlocks them.
		setKeyEditEnabled(false);
		updateRegisterButton(false);
		updateKeyButton(false);
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("smsContent", keyEdit.getText().toString());
		requestParams.put("phone", phone);
		request.submitForm("http://www.shop.example/", "ApiCustomer/RegisterSendPhone", requestParams);
	}

	private void setKeyEditEnabled(boolean enabled) {
		keyEdit.setEnabled(enabled);
		keyEdit.setFocusableInTouchMode(enabled);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
