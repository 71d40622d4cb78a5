/*
 * Lets the user pick male, female or undisclosed and saves the choice immediately. onCreate reads
 * the cached user-info JSON into fields and marks the current session gender with a check image.
 * Each row click stores its code in selectedGender and sends a full profile save with that code.
 * onResult copies selectedGender into UserSession only when the server replies "success", then
 * closes the screen. The nickname and birth date in the request come from the session; the other
 * fields come from the parsed JSON.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telradex.mall.R;
import com.telradex.mall.api.ResultMessageService;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSex extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener {
	/**
	 * Holds the code sent in the latest request ("M", "F" or "" for undisclosed). onResult commits
	 * it to the session only after the server confirms, so a failed save leaves the session
	 * unchanged.
	 */
	private String selectedGender;
	private EmptyView emptyView;
	private ResultMessageService presenter;
	// 用户信息
    private String userName;
    private String nickName;
    private String lxName;
    private String phone;
    private String email;
    private String gender;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Address ids are echoed back unchanged in every save so that changing gender does not touch
     * the stored address.
     */
    private String stateProvinceId;
    private String cityId;
    private String districtId;
    private String streetId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setsex);
		emptyView=(EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		String json=UserSession.getInstance().getUserInfoJson(); 
		// Any missing key throws and is only printed, leaving that field and all later ones null,
		// so they are sent as null.
		try {
			JSONObject jsonObject=new JSONObject(json);
			userName =	jsonObject.getString("Username");
			nickName = jsonObject.getString("NickName");
			lxName = jsonObject.getString("LxName");
			phone =	jsonObject.getString("Phone");
			// With org.json, getString on a JSON null yields the text "null", so that case is
			// filtered out and email stays null. A missing Email key throws here and ends the
			// parsing.
			if(jsonObject.getString("Email")!=null && !jsonObject.getString("Email").equals("null")){
				email =	jsonObject.getString("Email");		
			}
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
		ImageView maleCheck = (ImageView) findViewById(R.id.imagetrue1);
		ImageView femaleCheck = (ImageView) findViewById(R.id.imagetrue2);
		ImageView secretCheck = (ImageView) findViewById(R.id.imagetrue3);
		// Exactly one check image is shown: "M" marks male, "F" marks female, and every other
		// value, including an empty string, marks the undisclosed row.
		if (UserSession.getInstance().getGender().equals("M")) {
			maleCheck.setVisibility(View.VISIBLE);
		} else if (UserSession.getInstance().getGender().equals("F")) {
			femaleCheck.setVisibility(View.VISIBLE);
		} else {
			secretCheck.setVisibility(View.VISIBLE);
		}
		// The three gender rows and the back button share onClick, which tells them apart by view
		// id.
		findViewById(R.id.selectboy).setOnClickListener(this);
		findViewById(R.id.selectgril).setOnClickListener(this);
		findViewById(R.id.selectbaomi).setOnClickListener(this);
		findViewById(R.id.left_back).setOnClickListener(this);
		// This activity is passed as the callback, so each save reply comes back to onResult.
		presenter = new ResultMessageService(this, this, this);
	}

	@Override
	public void onRetry() {
		
	}
	/**
	 * A null list means the request failed, so the retry view replaces the loading view. Otherwise
	 * element 0 is the status and element 1 a message that is toasted either way. On "success" the
	 * pending code is stored and the screen closes, which returns the user to the caller.
	 */
	@Override
	public void onResult(ArrayList list){
		if(list!=null){
		emptyView.hide();
		if (((String) list.get(0)).equals("success")) {
			UserSession.getInstance().setGender(selectedGender);
			AppUtils.showToast(SetSex.this, (String) list.get(1));
			this.finish();
		} else {
			AppUtils.showToast(SetSex.this, (String) list.get(1));
		}}else{
			emptyView.showRetry();
		}
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> param;
		// The three save branches build the same map and differ only in the gender code. A change
		// to the request format has to be made in all three.
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		case R.id.selectboy:
			// Recorded before the request so that onResult knows which code to commit.
			selectedGender="M";
			param = new HashMap<String, String>();
	        param.put("Username", userName);
	        param.put("NickName", UserSession.getInstance().getNickname());
	        param.put("LxName", lxName);
	        param.put("Phone", phone);
	        param.put("Email", email);
	        param.put("Gender", "M");
	        param.put("DateOfBirthYear", UserSession.getInstance().getBirthYear());
	        param.put("DateOfBirthMonth", UserSession.getInstance().getBirthMonth());
	        param.put("DateOfBirthDay", UserSession.getInstance().getBirthDay());
	        param.put("StateProvinceId", stateProvinceId);
	        param.put("CityId", cityId);
	        param.put("DistrictId", districtId);
	        param.put("StreetId", streetId);  
	        // Loading is shown before the request and stays until onResult hides it or turns it
	        // into retry.
	        emptyView.showLoading();
	 		presenter.request("http://www.shop.example/",  "ApiCustomer/SaveInfo", param);
			break;
		case R.id.selectgril:
			selectedGender="F";
			param = new HashMap<String, String>();
	        param.put("Username", userName);
	        param.put("NickName", UserSession.getInstance().getNickname());
	        param.put("LxName", lxName);
	        param.put("Phone", phone);
	        param.put("Email", email);
	        param.put("Gender", "F");
	        param.put("DateOfBirthYear", UserSession.getInstance().getBirthYear());
	        param.put("DateOfBirthMonth", UserSession.getInstance().getBirthMonth());
	        param.put("DateOfBirthDay", UserSession.getInstance().getBirthDay());
	        param.put("StateProvinceId", stateProvinceId);
	        param.put("CityId", cityId);
	        param.put("DistrictId", districtId);
	        param.put("StreetId", streetId); 
	        emptyView.showLoading();
	 		presenter.request("http://www.shop.example/",  "ApiCustomer/SaveInfo", param);
			break;
		case R.id.selectbaomi:
			// The empty string stands for undisclosed, matching the fallback branch in onCreate,
			// which treats any code other than "M" or "F" as undisclosed.
			selectedGender="";
			param = new HashMap<String, String>();
	        param.put("Username", userName);
	        param.put("NickName", UserSession.getInstance().getNickname());
	        param.put("LxName", lxName);
	        param.put("Phone", phone);
	        param.put("Email", email);
	        param.put("Gender", "");
	        param.put("DateOfBirthYear", UserSession.getInstance().getBirthYear());
	        param.put("DateOfBirthMonth", UserSession.getInstance().getBirthMonth());
	        param.put("DateOfBirthDay", UserSession.getInstance().getBirthDay());
	        param.put("StateProvinceId", stateProvinceId);
	        param.put("CityId", cityId);
	        param.put("DistrictId", districtId);
	        param.put("StreetId", streetId);
	        emptyView.showLoading();
	 		presenter.request("http://www.shop.example/",  "ApiCustomer/SaveInfo", param);
			break;
		default:
			break;
		}
	}
}
