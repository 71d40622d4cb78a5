/*
 * Shows the user's account, nickname, gender and birthday, read from UserSession. onResume redraws
 * them, so changes made on the nickname or gender screens appear on return. The birthday is chosen
 * in a DatePickerDialog whose listener receives this activity. When the save reply is "success",
 * onResult copies pickedYear, pickedMonth and pickedDay into the session and redraws the birthday.
 * The remaining rows open the address, security, nickname and gender screens.
 */
package com.telradex.mall.my;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.ResultMessageService;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.shoppingcart.AddressActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends UIBaseActivity implements
		DialogInterface.OnClickListener, ApiCallback,RefreshListener {
	private TextView accountText;
	private TextView nicknameText;
	private TextView sexText;
	private TextView birthdayText;
	// 用户信息
	String userName;
	private String nickName;
	String lxName;
	String phone;
	String email;
	private String gender;
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	String stateProvinceId;
	String cityId;
	String districtId;
	String streetId;
	ResultMessageService presenter;
	EmptyView emptyView;
	/**
	 * onResult writes these three values to the session unchanged. The month must therefore
	 * already be 1-based, matching how onBirthdayClick reads it.
	 */
	int pickedYear;
	int pickedMonth;
	int pickedDay;

	/**
	 * Adds each part only if it is non-null, not the text "null" and not empty, and pads a
	 * single-digit month or day with a zero. For example, "1990", "3", "7" becomes 1990 + year,
	 * then 03 + month, then 07 + day.
	 */
	private void updateBirthdayText() {
		String s = "";
		if(UserSession.getInstance().getBirthYear()!=null && !UserSession.getInstance().getBirthYear().equals("null") && UserSession.getInstance().getBirthYear().length()>0){
			s += UserSession.getInstance().getBirthYear() + getString(R.string.year);
		}
		if(UserSession.getInstance().getBirthMonth()!=null && !UserSession.getInstance().getBirthMonth().equals("null") && UserSession.getInstance().getBirthMonth().length()>0){
			if (UserSession.getInstance().getBirthMonth().length() == 1) {
				s += "0";
			}
			s += UserSession.getInstance().getBirthMonth() + getString(R.string.month);
		}
	
		if(UserSession.getInstance().getBirthDay()!=null && !UserSession.getInstance().getBirthDay().equals("null") && UserSession.getInstance().getBirthDay().length()>0){
			if (UserSession.getInstance().getBirthDay().length() == 1) {
				s += "0";
			}
			s += UserSession.getInstance().getBirthDay() + getString(R.string.day);
		}
		birthdayText.setText(s);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.my_account,getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.title_gray));
		setLeftButtonBackground(R.drawable.left_arrow);
		presenter = new ResultMessageService(this, this, this);
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		// A missing key throws and is only printed, so that field and every later one stay null.
		// Email becomes "" when it is JSON null or absent.
		String json = UserSession.getInstance().getUserInfoJson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			userName = jsonObject.getString("Username");
			nickName = jsonObject.getString("NickName");
			lxName = jsonObject.getString("LxName");
			phone = jsonObject.getString("Phone");
			email = jsonObject.isNull("Email") ? "" : jsonObject.getString("Email");
			gender = jsonObject.getString("Gender");
			birthYear = jsonObject.getString("DateOfBirthYear");
			birthMonth = jsonObject.getString("DateOfBirthMonth");
			birthDay = jsonObject.getString("DateOfBirthDay");
			stateProvinceId = jsonObject.getString("StateProvinceId");
			cityId = jsonObject.getString("CityId");
			districtId = jsonObject.getString("DistrictId");
			streetId = jsonObject.getString("StreetId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		accountText = (TextView) findViewById(R.id.userinfo_account);
		nicknameText = (TextView) findViewById(R.id.userinfo_nickname);
		sexText = (TextView) findViewById(R.id.userinfo_sex);
		birthdayText = (TextView) findViewById(R.id.userinfo_birthday);
	}

	public void onDzglClick(View view) {
		startActivity(new Intent(UserInfoActivity.this, AddressActivity.class));
	}

	public void onPwdModifyClick(View view) {
		startActivity(new Intent(UserInfoActivity.this, AccountSecurity.class));
	}

	public void onNickNameClick(View view) {
		startActivity(new Intent(UserInfoActivity.this, SetNickName.class));
	}

	public void onsexClick(View view) {
		startActivity(new Intent(UserInfoActivity.this, SetSex.class));
	}

	/**
	 * The picker defaults to today. Each stored part that parses to a positive number replaces
	 * that default, and the session month is 1-based, so 1 is subtracted for the 0-based picker
	 * (stored "3" opens on March). A non-numeric or null value throws and is caught, so the parts
	 * read before it are kept and the rest stay at today. For example, year "1990" with month
	 * "null" opens on today's month and day in 1990.
	 */
	public void onBirthdayClick(View view) {
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		try{
		if(Integer.valueOf(UserSession.getInstance().getBirthYear())>0){
			year=Integer.valueOf(UserSession.getInstance().getBirthYear());
		}
		if(Integer.valueOf(UserSession.getInstance().getBirthMonth())>0){
			month=Integer.valueOf(UserSession.getInstance().getBirthMonth())-1;
		}
		if(Integer.valueOf(UserSession.getInstance().getBirthDay())>0){
			dayOfMonth=Integer.valueOf(UserSession.getInstance().getBirthDay());
		}}catch(Exception e){
			e.printStackTrace();
		}
		final DatePickerDialog dialog = new DatePickerDialog(UserInfoActivity.this,
				new DateSetListener(UserInfoActivity.this), year, month, dayOfMonth);
		// Caps the picker at the current time, so a birthday in the future cannot be picked.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
	}

	/**
	 * A null list means the request failed, so the retry view is shown. Otherwise element 0 is the
	 * status and element 1 a message that is toasted in both cases. The session birthday changes
	 * and the text is redrawn only on "success".
	 */
	@Override
	public void onResult(ArrayList list) {
		if (list != null) {
			emptyView.hide();
			if (((String) list.get(0)).equals("success")) {
				UserSession.getInstance().setBirthYear(String.valueOf(pickedYear));
				UserSession.getInstance().setBirthMonth(String.valueOf(pickedMonth));
				UserSession.getInstance().setBirthDay(String.valueOf(pickedDay));
			    updateBirthdayText();
				AppUtils.showToast(this, (String) list.get(1));
			} else {
				AppUtils.showToast(this, (String) list.get(1));
			}
		} else {
			emptyView.showRetry();
		}
	}

	@Override
	public void onRetry() {
	}

	/**
	 * Refreshes the labels from the session on every resume, before calling super.
	 */
	@Override
	protected void onResume() {

		accountText.setText(UserSession.getInstance().getUserAccount());
		nicknameText.setText(UserSession.getInstance().getNickname());

		// A null gender leaves the label as it was. Any value other than "M" or "F", compared
		// ignoring case, shows the undisclosed text.
		if (UserSession.getInstance().getGender() != null) {
			if (UserSession.getInstance().getGender().equalsIgnoreCase("M")) {
				sexText.setText(getString(R.string.sex_m));
			} else if (UserSession.getInstance().getGender().equalsIgnoreCase("F")) {
				sexText.setText(getString(R.string.sex_f));
			} else {
				sexText.setText(getString(R.string.my_baomi));
			}
		}
		updateBirthdayText();
		super.onResume();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	public final int getLayoutId() {
		return R.layout.userinfo;
	}

	@Override
	public void onClickRight(View v) {
		
	}
}
