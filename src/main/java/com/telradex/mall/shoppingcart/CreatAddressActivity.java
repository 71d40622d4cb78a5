/*
 * Form for creating or editing a shipping address: the "type" extra "update" selects editing, and
 * the other extras fill the fields. The region comes from SelectAddressActivity as display text
 * plus comma-joined ids kept in areaIds. Saving validates the fields in a fixed order and toasts
 * the first failure. If all checks pass, it sends AddressEdit through queryStatusTwo or AddressAdd
 * through queryStatusOne. Server replies reach onResult as a status tag followed by a result and a
 * message.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.StatusRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的地址页面，包括新建、更新
 *
 */
public class CreatAddressActivity extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener{
	private EmptyView emptyView; //加载指示器
	/**
	 * Order is province, city, district, street; the save requests read indices 0 to 3, so it
	 * needs at least four entries.
	 */
	private String[] areaIds;//由省，市，区（县），街道id组成的数组
	private TextView titleView;//标题
	private EditText nameEdit,phoneEdit,mobileEdit,addressEdit,zipEdit; //收货人姓名，收货人手机号码，收货人电话号码，收货人地址，收货人地址的邮政编码
	private TextView cityView;//所在地区
	/**
	 * "update" edits the existing address; any other value, null included, creates a new one.
	 */
	private String editType;//编辑类型，更新、添加
	private String addressId; //地址id
	private String recvName;//收货人姓名
	private String stateProvinceId,stateProvinceName,cityId,cityName,districtId,districtName,streetId,streetName,address1,zipCode,cellphone,defaultShipping,phoneNumber,fullArea; //详细地址
	private StatusRequest addressPresenter;
	/**
	 * Read in onResult: when true, a successful tag "1" reply is followed by a
	 * SelectShippingAddress request instead of finishing.
	 */
	boolean isSetDefault = false;
	
	@Override
	public final void onResult(ArrayList list) {
		
		if (list != null){
			
			// The tag is removed first, so indices 0 and 1 then hold the result and the message;
			// the list needs at least three elements.
			String c1 = (String)list.get(0);
			list.remove(0);
			// Tag "0" shows the server message either way and finishes only on success.
			if(c1.equals("0")){
				String result = (String) list.get(0);
				String msg = (String) list.get(1);
				if(result.equals("success")){
					AppUtils.showToast(this, msg);
					finish();
				}else{
					AppUtils.showToast(this, msg);
				}
			}else if(c1.equals("1")){
				// Tag "1": on success either sends addressId to ApiCheckout/SelectShippingAddress,
				// or toasts and finishes.
				if (list != null){
					String result = (String) list.get(0);
					String msg = (String) list.get(1);
					if(result.equals("success")){
						if(isSetDefault){
							HashMap<String,String> params = new HashMap<String, String>();
							params.put("addressId", addressId);
							addressPresenter.queryStatusThree("https://www.mall.example/", "ApiCheckout/SelectShippingAddress", params);
						}else{
							AppUtils.showToast(this, "保存成功");
							finish();
						}
					}else {
						AppUtils.showToast(this, msg);
					}
				}
			}
			else if(c1.equals("2")){
				// Tag "2" finishes on success and shows the server message otherwise.
				if (list != null){
					String result = (String) list.get(0);
					String msg = (String) list.get(1);
					if(result.equals("success")){
						AppUtils.showToast(this, "保存成功");
						finish();
					}else{
						AppUtils.showToast(this, msg);
					}
				}
			}
			
		}
		
	}
	@Override
	public final void onRetry() {
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.creat_address, menu);
		return true;
	}
	/**
	 * 
	 * 处理通过startActivityForResult接收到的数据
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		// Switches on resultCode, not requestCode: the picker answers with result code 1.
		// "1,2,3,4" becomes four ids; if ADDRESSID is missing, the text changes but the old ids
		// stay.
		switch (resultCode) {
		case 1:
			String address = intent.getStringExtra("ADDRESS");//收货人地址
			String addressIds = intent.getStringExtra("ADDRESSID");//收货人地址ID
			if (addressIds != null)
				areaIds = addressIds.split(",");
			cityView.setText(address);
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * 创建地址页面的按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Opens the region picker; its answer is matched by result code 1 in onActivityResult.
		case R.id.addresslayout:
			Intent intent = new Intent(CreatAddressActivity.this,SelectAddressActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_sava:
			// Checks run in order: name, cellphone, cellphone format, optional landline, region,
			// detail address, zip code; only the first failure is shown.
			if(nameEdit.getText().toString()==null || nameEdit.getText().toString().equals("")){
				//收货人姓名为不能为空
				AppUtils.showToast(this, "收货人姓名不能为空!");
			}else{
				if(phoneEdit.getText().toString()==null || phoneEdit.getText().toString().equals("")){
					//手机号码不能为空
					AppUtils.showToast(this, "手机号码不能为空!");
				}else{
					String mobiles=phoneEdit.getText().toString();
					// Eleven digits starting with 13x, 15 plus any digit but 4, or 18 plus 0 or
					// 5-9: "13812345678" passes, while "15412345678" and "18112345678" fail.
					Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
					Matcher m = p.matcher(mobiles);
					System.out.println(m.matches()+"---");
					if(!m.matches()){//手机号码格式不对
						AppUtils.showToast(this, "手机号码格式不对!");
					}else{
						// The landline is optional; when given, only its length is checked (7, 8
						// or 11 characters), so "1234567" passes.
						if(mobileEdit.getText().toString().length()>0){
							int flag=0; //设电话号码格式是否正确
							String sPhone=mobileEdit.getText().toString();
							if(sPhone.length()==7 || sPhone.length()==8 || sPhone.length()==11) //仅对电话号码长度的合格性进行检测 
								flag=1;
							if(flag==0){
								//电话号码格式不对
								AppUtils.showToast(this, "电话号码格式不对!");
							}else{
								if(cityView.getText().toString()==null || cityView.getText().toString().equals("")){
									//所在地区不能为空
									AppUtils.showToast(this, "所在地区不能为空!");
								}else{
									if(addressEdit.getText().toString()==null || addressEdit.getText().toString().equals("")){
										//详细地址不能为空
										AppUtils.showToast(this, "详细地址不能为空!");
									}else{
										String zipCodes =zipEdit.getText().toString();
										// Six digits not starting with 0: "100000" passes,
										// "012345" fails, and an empty field fails, so the zip
										// code is required.
										Pattern zipPattern = Pattern.compile("^[1-9][0-9]{5}$");
										Matcher isZipCode = zipPattern.matcher(zipCodes);
										if (!isZipCode.matches()) {
											//邮政编码格式
											AppUtils.showToast(this, "邮政编码格式不对!");
										}else{
											showLoading( "", getString(R.string.diaglog_commit));
											// Editing sends the known address id; creating sends
											// "0" as the id.
											if (editType!=null && editType.equals("update")){//更新
												HashMap<String,String> params = new HashMap<String, String>();
												params.put("Address.Id", addressId);//地址id
												params.put("Address.Name", nameEdit.getText().toString());//收货人姓名
												// Region ids come from areaIds, not from the
												// original extras, so a region picked since onCreate
												// is what gets saved.
												params.put("Address.StateProvinceId",areaIds[0]);//省id
												params.put("Address.CityId",areaIds[1]);//市id
												params.put("Address.DistrictId",areaIds[2]);//区id
												params.put("Address.StreetId", areaIds[3]);//街道id
												params.put("Address.Address1", addressEdit.getText().toString());//地址备注
												params.put("Address.ZipPostalCode",zipEdit.getText().toString());//地址的邮政编码
												params.put("Address.CellphoneNumber", phoneEdit.getText().toString());//收货人手机号码
												params.put("Address.PhoneNumber",mobileEdit.getText().toString());//收货人电话号码
												addressPresenter.queryStatusTwo("https://www.mall.example/", "ApiCustomer/AddressEdit", params);
											}else{//新建
												HashMap<String,String> params = new HashMap<String, String>();
												params.put("Address.Id", "0");//地址id
												params.put("Address.Name", nameEdit.getText().toString());//收货人姓名
												params.put("Address.StateProvinceId",areaIds[0]);//省id
												params.put("Address.CityId",areaIds[1]);//市id
												params.put("Address.DistrictId",areaIds[2]);//区id
												params.put("Address.StreetId", areaIds[3]);//街道id
												params.put("Address.Address1", addressEdit.getText().toString());//地址备注
												params.put("Address.ZipPostalCode",zipEdit.getText().toString());//地址的邮政编码
												params.put("Address.CellphoneNumber", phoneEdit.getText().toString());//收货人手机号码
												params.put("Address.PhoneNumber",mobileEdit.getText().toString());//收货人电话号码
												addressPresenter.queryStatusOne("https://www.mall.example/", "ApiCustomer/AddressAdd", params);
											}
										}
									}
								}
							}
						}else{
							// Landline left empty: the same remaining checks and requests follow,
							// with an empty PhoneNumber sent.
							if(cityView.getText().toString()==null || cityView.getText().toString().equals("")){
								//所在地区不能为空
								AppUtils.showToast(this, "所在地区不能为空!");
							}else{
								if(addressEdit.getText().toString()==null || addressEdit.getText().toString().equals("")){
									//详细地址不能为空
									AppUtils.showToast(this, "详细地址不能为空!");
								}else{
									String zipCodes =zipEdit.getText().toString();
									Pattern zipPattern = Pattern.compile("^[1-9][0-9]{5}$");
									Matcher isZipCode = zipPattern.matcher(zipCodes);
									if (!isZipCode.matches()) {
										//邮政编码格式
										AppUtils.showToast(this, "邮政编码格式不对!");
									}else{
										showLoading("",getString(R.string.diaglog_commit));
										if (editType!=null && editType.equals("update")){//更新
											HashMap<String,String> params = new HashMap<String, String>();
											params.put("Address.Id", addressId);//地址id
											params.put("Address.Name", nameEdit.getText().toString());//收货人姓名
											params.put("Address.StateProvinceId",areaIds[0]);//省id
											params.put("Address.CityId",areaIds[1]);//市id
											params.put("Address.DistrictId",areaIds[2]);//区id
											params.put("Address.StreetId", areaIds[3]);//街道id
											params.put("Address.Address1", addressEdit.getText().toString());//地址备注
											params.put("Address.ZipPostalCode",zipEdit.getText().toString());//地址的邮政编码
											params.put("Address.CellphoneNumber", phoneEdit.getText().toString());//收货人手机号码
											params.put("Address.PhoneNumber",mobileEdit.getText().toString());//收货人电话号码
											addressPresenter.queryStatusTwo("https://www.mall.example/", "ApiCustomer/AddressEdit", params);
										}else{//新建
											HashMap<String,String> params = new HashMap<String, String>();
											params.put("Address.Id", "0");//地址id
											params.put("Address.Name", nameEdit.getText().toString());//收货人姓名
											params.put("Address.StateProvinceId",areaIds[0]);//省id
											params.put("Address.CityId",areaIds[1]);//市id
											params.put("Address.DistrictId",areaIds[2]);//区id
											params.put("Address.StreetId", areaIds[3]);//街道id
											params.put("Address.Address1", addressEdit.getText().toString());//地址备注
											params.put("Address.ZipPostalCode",zipEdit.getText().toString());//地址的邮政编码
											params.put("Address.CellphoneNumber", phoneEdit.getText().toString());//收货人手机号码
											params.put("Address.PhoneNumber",mobileEdit.getText().toString());//收货人电话号码
											addressPresenter.queryStatusOne("https://www.mall.example/", "ApiCustomer/AddressAdd", params);
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_address);
		
		Intent intent = getIntent();//得到传递的数据
		// Extras below are strings; any missing one stays null.
		editType = intent.getStringExtra("type");//编辑类型
		addressId=intent.getStringExtra("Id");//地址id
		recvName=intent.getStringExtra("Name");//收货人姓名
		intent.getStringExtra("IsDefaultShippingAddress");
		stateProvinceId=intent.getStringExtra("StateProvinceId");//省id
		stateProvinceName=intent.getStringExtra("StateProvinceName");//省
		cityId=intent.getStringExtra("CityId");//市id
		cityName=intent.getStringExtra("CityName");//市
		districtId=intent.getStringExtra("DistrictId");//区（县）id
		districtName=intent.getStringExtra("DistrictName");//区（县）
		streetId=intent.getStringExtra("StreetId");//街道id
		streetName=intent.getStringExtra("StreetName");//街道
		address1=intent.getStringExtra("Address1");//地址备注
		zipCode=intent.getStringExtra("ZipPostalCode");//地址邮政编码
		cellphone=intent.getStringExtra("CellphoneNumber");//收货人手机号码
		defaultShipping= intent.getStringExtra("IsDefaultShippingAddress");//默认收货地址，是否
		phoneNumber=intent.getStringExtra("PhoneNumber");//收货人电话号码
		// Missing extras turn into the text "null": for a new address all four ids are "null"
		// until the picker returns.
		areaIds = (stateProvinceId+","+cityId+","+districtId+","+streetId).split(",");//由省，市，区（县），街道id组成的数组
		
		titleView = (TextView)findViewById(R.id.create_address_title);//获得标题实例
		// The same "update" test as the save path chooses the title.
		if (editType!=null && editType.equals("update")) {
			titleView.setText(getString(R.string.order_modifycreate));//标题
		}else {
			titleView.setText(getString(R.string.order_newcreate));//标题
		}
		emptyView = (EmptyView)findViewById(R.id.emptyView);//指示器
		nameEdit=(EditText)findViewById(R.id.create_name);//收货人姓名
		phoneEdit=(EditText)findViewById(R.id.create_phone);//收货人手机号码
		mobileEdit=(EditText)findViewById(R.id.create_mob);//收货人电话号码
		addressEdit=(EditText)findViewById(R.id.create_address);//收货人详细地址
		cityView=(TextView)findViewById(R.id.create_city);//收货人所在地区
		zipEdit=(EditText)findViewById(R.id.creat_youbian);//地址邮政编码
		/**
		 * 地址页面填入数据
		 */
		nameEdit.setText(recvName);
		phoneEdit.setText(cellphone);
		addressEdit.setText(address1);
		zipEdit.setText(zipCode);
		// The region text is built only when a province name is given, and then streetName must
		// not be null; a street given as the text "null" is left out.
		if(stateProvinceName!=null){
			if(streetName.equals("null")){
				fullArea=stateProvinceName+cityName+districtName;
			}else{
				fullArea=stateProvinceName+cityName+districtName+streetName;
			}
		}
		if(fullArea != null){
			cityView.setText(fullArea);
		}
		if(phoneNumber!= null){
			// The text "null" counts as no landline.
			if(!phoneNumber.equals("null")){
				mobileEdit.setText(phoneNumber);
			}
		}	
		
		findViewById(R.id.addresslayout).setOnClickListener(this);//地址单击事件
		((Button) findViewById(R.id.btn_sava)).setOnClickListener(this);//保存按钮点击事件
		
		CheckBox defaultBox = (CheckBox)findViewById(R.id.defaultBox);//默认地址处的checkBox是否勾选
		// Checked for "true" in any letter case; any other value, null included, leaves it
		// unchecked.
		if (defaultShipping != null && defaultShipping.equalsIgnoreCase("true")) {
			defaultBox.setChecked(true);
		}else{
			defaultBox.setChecked(false);
		}
		defaultBox.setOnCheckedChangeListener(new CheckedChangeListener(CreatAddressActivity.this));
		// Created last; it is only used from onClick and onResult.
		addressPresenter = new StatusRequest(this, this, this);
		findViewById(R.id.back).setOnClickListener(new FinishClickListener2(this));
	}
	
	
}
