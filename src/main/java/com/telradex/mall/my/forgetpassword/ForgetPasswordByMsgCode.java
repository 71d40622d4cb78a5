/*
 * Second recovery step: shows the masked phone from PHONEHINT, asks the server to text a code to
 * the PHONE number, then checks the code the user typed. Both requests report to the same
 * onResult, which tells them apart by the first list element. A successful send starts a
 * 120-second resend lock run by CountdownRunnable on handler and CountdownHandler, which share
 * countdownSeconds and sendCodeButton through package-visible fields. A confirmed code opens
 * ForgetPasswordByChangePassword with the phone and the code.
 */
package com.telradex.mall.my.forgetpassword;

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

public class ForgetPasswordByMsgCode extends UIBaseActivity implements
		ApiCallback{
	protected EmptyView emptyView;
	private EditText codeEdit;

	private String phoneHint;
	private TextView msgTitleView;
	private TextView phoneHintView;
	private Button nextButton;
	private String phone;

	/**
	 * Seconds left before a code can be requested again; only CountdownHandler decrements it, and
	 * each successful send resets it to 120.
	 */
	int countdownSeconds = 120;
	/**
	 * Runs countdownTask; removing its callbacks here is what stops the countdown.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new CountdownRunnable(this);
	Handler countdownHandler = new CountdownHandler(this);
	private ApiRequesterCart smsRequest;
	Button sendCodeButton;

	void setSendCodeEnabled(boolean enable) {
		if (enable) {
			this.sendCodeButton.setEnabled(enable);
			this.sendCodeButton.setTextColor(getResources().getColor(R.color.white));
			sendCodeButton.setBackgroundResource(R.drawable.login_btn);
		} else{
			this.sendCodeButton.setEnabled(enable);
			this.sendCodeButton.setTextColor(getResources().getColor(R.color.textcolor));
			sendCodeButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	void setNextEnabled(boolean enable) {
		if(enable){
			this.nextButton.setEnabled(enable);
			this.nextButton.setTextColor(getResources().getColor(R.color.white));
			nextButton.setBackgroundResource(R.drawable.login_btn);
		}else{
			this.nextButton.setEnabled(enable);
			this.nextButton.setTextColor(getResources().getColor(R.color.textcolor));
			nextButton.setBackgroundResource(R.drawable.login_gray);
		}
	}

	private void setCodeInputEnabled(boolean enable) {
		this.codeEdit.setEnabled(enable);
		this.codeEdit.setFocusableInTouchMode(enable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		this.phone = intent.getStringExtra("PHONE");
		this.phoneHint = intent.getStringExtra("PHONEHINT");

		showLeftHideRight(true);
		setTitleText(R.string.login_find_pwd, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.left_arrow);

		emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.msgTitleView = ((TextView) findViewById(R.id.forgetpassword_msg_title));
		this.phoneHintView = ((TextView) findViewById(R.id.forgetpassword_phone));
		this.phoneHintView.setText(this.phoneHint);

		this.codeEdit = ((EditText) findViewById(R.id.forgetpassword_key));
		this.codeEdit.addTextChangedListener(new MsgCodeWatcher(this, codeEdit));

		this.nextButton = ((Button) findViewById(R.id.register_button));
		// Next starts disabled because the code field is empty and its watcher has not fired yet,
		// while send-code starts enabled.
		this.setNextEnabled(false);

		this.sendCodeButton = ((Button) findViewById(R.id.forgetpassword_key_button));
		this.setSendCodeEnabled(true);
		smsRequest = new PrefixedRequest(this,
				this, this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.forgetpassword_setp2;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending tick so the countdown stops posting once the activity is destroyed.
		this.handler.removeCallbacks(this.countdownTask);
	}

	/**
	 * Clears the old code, which also fires the watcher, and locks both buttons until the send
	 * reply reaches onResult.
	 */
	public void onMsgClick(View view) {
		this.emptyView.showLoading();

		this.codeEdit.setText("");
		this.setNextEnabled(false);
		this.setSendCodeEnabled(false);
		HashMap params = new HashMap();
		params.put("phone", this.phone);
		params.put("type", "forgetPassword");
		this.smsRequest.requestList("https://www.shop.example/",
				"ApiCustomer/SendSms", params);
	}

	/**
	 * Locks the input and both buttons while the code is checked; the code-check branch of
	 * onResult unlocks them all.
	 */
	public void onNextClick(View view) {
		this.emptyView.showLoading();

		this.setCodeInputEnabled(false);
		this.setNextEnabled(false);
		this.setSendCodeEnabled(false);

		HashMap params = new HashMap();
		params.put("smsContent", this.codeEdit.getText().toString());
		params.put("phone", this.phone);

		this.smsRequest.submitForm("https://www.shop.example/",
				"ApiCustomer/PasswordRecoverySendPhone", params);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClickRight(View view) {
	}

	@Override
	public final void onResult(ArrayList result) {
		// A null list or one with fewer than two elements counts as a network failure; a first
		// element other than "0" or "1" is ignored, so the controls stay as the request left them.
		this.emptyView.hide();
		// 如果网络请求成功
		if (result != null && result.size()>=2) {

			if (result.get(0).toString().equals("0")) {
				// reply to the SMS send request
				try {
					// The second element is parsed as a JSON object, and SendSuccess must be the
					// string "true".
					JSONObject object1 = new JSONObject(result.get(1)
							.toString());
					if (object1.getString("SendSuccess").equals("true")) {
						// The reset is needed because stopping the countdown elsewhere leaves
						// countdownSeconds at whatever value it had reached.
						this.countdownSeconds = 120;
						// A zero delay lets the first tick, showing 120, run as soon as the
						// handler reaches it.
						this.handler.postDelayed(this.countdownTask, 0L);
						this.msgTitleView.setText(Html
								.fromHtml(new StringBuilder()
								.append("<font color='red'>")
								.append(this.getString(R.string.toast_msg))
								.append("</font").toString()));
						this.msgTitleView.setVisibility(View.VISIBLE);
					} else {
						this.msgTitleView.setText(Html
								.fromHtml(new StringBuilder()
								.append("<font color='red'>")
								.append(object1.getString("Message"))
								.append("</font").toString()));
						this.msgTitleView.setVisibility(View.VISIBLE);
						this.setSendCodeEnabled(true);
					}

				} catch (JSONException e) {
					// A malformed reply re-enables send so the user can retry; other exceptions
					// are only logged.
					e.printStackTrace();
					this.showToast(getString(R.string.toast_network_disconnect));
					this.setSendCodeEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (result.get(0).toString().equals("1")) {
				// reply to the code check
				this.setSendCodeEnabled(true);
				// Whatever the verdict, the countdown is cancelled and every control unlocked
				// before the reply is read, so a wrong code can be retried at once.
				sendCodeButton.setText(getString(R.string.forgetpassword_button_msgcode));
				this.handler.removeCallbacks(this.countdownTask);
				this.setCodeInputEnabled(true);
				this.setNextEnabled(true);
				try {
					JSONObject object2 = new JSONObject(result.get(1)
							.toString());
					if (object2.getString("Result").equals("success")) {
						// The code passed on as MSG is read from the field, which stayed locked
						// while it was being checked.
						Intent intent = new Intent(this,
								ForgetPasswordByChangePassword.class);
						intent.putExtra("PHONE", this.phone);
						intent.putExtra("MSG", this.codeEdit.getText()
								.toString());
						startActivity(intent);
						finish();
					} else {
						this.msgTitleView.setText(Html
								.fromHtml(new StringBuilder()
								.append("<font color='red'>")
								.append(object2.getString("Message"))
								.append("</font").toString()));
						this.msgTitleView.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			this.showToast(getString(R.string.toast_network_disconnect));
			this.handler.removeCallbacks(this.countdownTask);
			sendCodeButton.setText(getString(R.string.forgetpassword_button_msgcode));
			this.setSendCodeEnabled(true);
			this.setCodeInputEnabled(true);
			// Next is re-enabled only if a code is still present, the same decision MsgCodeWatcher
			// would make.
			this.setNextEnabled(this.codeEdit.getText().length() > 0);
		}
	}
}
