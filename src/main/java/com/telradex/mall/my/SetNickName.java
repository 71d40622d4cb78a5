/*
 * Lets the user change their nickname. onCreate reads the cached user-info JSON into fields and
 * fills the edit box with the session nickname. onSureClick checks the text against a pattern and,
 * if it matches, sends a full profile save. That request mixes the parsed JSON fields with the
 * gender and birth date held in UserSession. onResult writes the new nickname into the session and
 * closes the screen only when the server replies "success".
 */
package com.telradex.mall.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNickName extends BaseActivity implements DialogInterface.OnClickListener,ApiCallback,RefreshListener{

	private EditText nickEdit;
	private ResultMessageService presenter;
	private EmptyView emptyView;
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
     * These address ids come from the cached JSON and are sent back unchanged, so a nickname save
     * keeps the stored address.
     */
    private String stateProvinceId;
    private String cityId;
    private String districtId;
    private String streetId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setnickname);
		emptyView=(EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		// A missing key makes getString throw. The exception is only printed, so that field and
		// every field parsed after it stays null and is later sent as null.
		String json=UserSession.getInstance().getUserInfoJson(); 
		try {
			JSONObject jsonObject=new JSONObject(json);
			userName =	jsonObject.getString("Username");
			nickName = jsonObject.getString("NickName");
			lxName = jsonObject.getString("LxName");
			phone =	jsonObject.getString("Phone");
			// isNull is true both for JSON null and for an absent key, so email becomes an empty
			// string instead of failing or holding the text "null".
			email =	jsonObject.isNull("Email") ? "" : jsonObject.getString("Email");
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
		nickEdit = (EditText) findViewById(R.id.editNick);
		// The box starts from the session nickname rather than the JSON NickName, so an earlier
		// unsaved session change is what the user sees.
		nickEdit.setText(UserSession.getInstance().getNickname());
		presenter = new ResultMessageService(this, this, this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

	public void onLeftBackClick(View view) {
		finish();
	}

	public void onClearClick(View view) {
		nickEdit.setText("");
	}

	public void onSureClick(View view) {
		// matches() requires the whole input to fit: 4 to 20 characters from the two CJK ideograph
		// ranges, letters, digits and underscore. For example, "abc" fails on length and "abcd"
		// passes.
		String patn = "([\\u4E00-\\u9FA5\\uF900-\\uFA2Da-z_A-Z-0-9]{4,20}+)$";
		String initUser;
		Boolean matches;
		Pattern pat = Pattern.compile(patn);
		initUser = nickEdit.getText().toString();
		matches = pat.matcher(initUser).matches();
		if (matches) {
	        // Gender and birth values come from UserSession rather than the parsed JSON, so values
	        // saved earlier in the session are not overwritten by stale cached JSON.
	        HashMap param = new HashMap();
	        param.put("Username", userName);
	        param.put("NickName", nickEdit.getText());
	        param.put("LxName", lxName);
	        param.put("Phone", phone);
	        param.put("Email", email);
	        param.put("Gender", UserSession.getInstance().getGender());
	        param.put("DateOfBirthYear", UserSession.getInstance().getBirthYear());
	        param.put("DateOfBirthMonth", UserSession.getInstance().getBirthMonth());
	        param.put("DateOfBirthDay", UserSession.getInstance().getBirthDay());
	        param.put("StateProvinceId", stateProvinceId);
	        param.put("CityId", cityId);
	        param.put("DistrictId", districtId);
	        param.put("StreetId", streetId);
	        // The loading view stays up until onResult either hides it or switches it to retry.
	        emptyView.showLoading();
	        System.out.println( param.toString());
	 		presenter.request("http://www.shop.example/",  "ApiCustomer/SaveInfo", param);	
		} else {
			showToast(getString(R.string.toast_nickname_error1));
		}
	}

	@Override
	public void onRetry() {
		
	}

	/**
	 * A null list means the request failed, so the retry view is shown. Otherwise element 0 is the
	 * status and element 1 a message that is toasted in both cases. The session nickname changes
	 * only on "success", taken from the edit box at reply time.
	 */
	@Override
	public void onResult(ArrayList list){
		if(list!=null){
		emptyView.hide();
		if (((String) list.get(0)).equals("success")) {
			UserSession.getInstance().setNickName(nickEdit.getText().toString());
			AppUtils.showToast(SetNickName.this, (String) list.get(1));
			this.finish();
		} else {
			AppUtils.showToast(SetNickName.this, (String) list.get(1));
		}}else{
			emptyView.showRetry();
		}
	}
}
