/*
 * Runs the first registration step, where the user enters a phone number, accepts the agreement
 * and submits the number for server validation. onNextClick locks the form, shows the loading view
 * and sends the request through the requester. onResult unlocks the form and branches on the
 * reply's "Result" field. On success it moves to RegisterByKey, on a warning it asks for
 * confirmation, and on anything else it shows the server message. The submit button is usable only
 * when the phone field has text and the agreement box is ticked.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.StringResultService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.view.ConfirmDialog;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RigisterByPhoneActivity extends UIBaseActivity implements View.OnClickListener, ApiCallback {
	EditText phoneEdit;
	TextView refereeText;
	CheckBox agreeCheckBox;
	private Button submitButton;
	protected EmptyView emptyView;
	private ApiRequester presenter;
	
	/**
	 * Keeps the button's enabled state and its look in step: enabled pairs with white text on
	 * login_btn, disabled pairs with textcolor text on login_gray, so a pressable button never
	 * looks grey.
	 */
	void setSubmitEnabled(boolean enabled) {
		if (enabled) {
			submitButton.setEnabled(enabled);
			submitButton.setTextColor(getResources().getColor(R.color.white));
			submitButton.setBackgroundResource(R.drawable.login_btn);
		} else {
			submitButton.setEnabled(enabled);
			submitButton.setTextColor(getResources().getColor(R.color.textcolor));
			submitButton.setBackgroundResource(R.drawable.login_gray);
		}
	}
	
	/**
	 * Locks or unlocks the phone field, the checkbox and the button together. While a request is
	 * in flight the number cannot change, so the value forwarded in onResult is the one that was
	 * validated.
	 */
	private void setFormEnabled(boolean enabled) {
		phoneEdit.setEnabled(enabled);
		phoneEdit.setFocusableInTouchMode(enabled);
		agreeCheckBox.setEnabled(enabled);
		setSubmitEnabled(enabled);
	}
	/**
	 * Unlocks the form before parsing, so every outcome, including an exception, leaves the screen
	 * usable. The first list element must be a JSON string with "Result" and, except on success,
	 * "Message". A null or empty list and any parse failure both end in the network-disconnect
	 * toast.
	 */
	@Override
	public final void onResult(ArrayList list) {	
		setFormEnabled(true);
	    emptyView.hide();
		try {
			if(list!=null && list.size()!=0){	
			JSONObject jsonObject=new JSONObject(list.get(0).toString());
			if(jsonObject.getString("Result").equalsIgnoreCase("success")){	  
				// Passes the phone and referee text to the next step; finish drops this screen so
				// Back does not return to an already validated form.
				startActivity(new Intent(this, RegisterByKey.class).putExtra("PHONE", phoneEdit.getText().toString()).putExtra("REFEREE", refereeText.getText().toString()));
				finish();
			} else if(jsonObject.getString("Result").equalsIgnoreCase("warning")){
				// A warning is not fatal: the server message is shown with cancel and go-on
				// buttons, and RegisterByKeyCallback decides what happens next.
				ConfirmDialog dialog = new ConfirmDialog(
						this, jsonObject.getString("Message"),
						getString(R.string.diaglog_button_cancel),
						getString(R.string.diaglog_go_on),
						new RegisterByKeyCallback(this));
				// The title feature must be requested before show, otherwise the dialog keeps its
				// default title bar.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
			}else{
				showToast(jsonObject.getString("Message"));
			}
	      }else{
				showToast(getString(R.string.toast_network_disconnect));
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.toast_network_disconnect));
			}
		}
	
	@Override
	public final int getLayoutId() {
		return R.layout.register_step1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.register_by_phone_title,getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.left_arrow);
		emptyView=(EmptyView)findViewById(R.id.emptyView);
		phoneEdit = (EditText) findViewById(R.id.register_phone);
		// The watcher receives this activity and the field, so typing can also change the submit
		// state, not only checkbox clicks.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, phoneEdit));
		refereeText = (TextView) findViewById(R.id.register_tjr);
		submitButton = (Button) findViewById(R.id.register_button);
		agreeCheckBox = (CheckBox) findViewById(R.id.regiter_checkbox);
		agreeCheckBox.setOnClickListener(this);
		// This activity is passed as the result callback, so the reply to every request made
		// through presenter arrives in onResult.
		presenter = new StringResultService(this, this, this);
		
	}

	/**
	 * Shows loading and disables the form until onResult runs; the "phone" tag tells the endpoint
	 * to treat userNameOrPhone as a phone number.
	 */
	public void onNextClick(View view) {
		emptyView.showLoading();
		setFormEnabled(false);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("userNameOrPhone", phoneEdit.getText().toString());
		param.put("tag", "phone");
	    System.out.println(param.toString());
		presenter.request("http://www.shop.example/", "ApiCustomer/ValidateUsernameOrPhone", param);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regiter_checkbox:
			// The checkbox background is swapped by hand, so its image always matches isChecked
			// after each click.
			if(agreeCheckBox.isChecked()){
				agreeCheckBox.setBackgroundResource(R.drawable.check_true);
			}else{
				agreeCheckBox.setBackgroundResource(R.drawable.check_false);
			}
			// Re-checks both conditions on every click; for example, with "138..." typed,
			// unticking disables the button and ticking again enables it.
			if(phoneEdit.length()>0 && agreeCheckBox.isChecked()){
				setSubmitEnabled(true);
			}else{
				setSubmitEnabled(false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClickRight(View v) {
		
	}
}
