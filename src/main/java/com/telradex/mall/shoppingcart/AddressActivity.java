/*
 * Shows the customer's saved addresses in a list and can hand a chosen address back to an order
 * screen. onResume and the empty view's retry both call loadAddresses, which shows the loading
 * state and queries the address endpoint. The answer arrives in onResult, whose first element is a
 * status flag. That flag decides whether the rest replaces the list, triggers a toast and a
 * reload, or only a toast. The static helpers set addressChanged and clear defaultAddressId from
 * outside, and onBackPressed reads addressChanged together with the ACTIVITY extra to decide
 * whether to return selectedAddress.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.api.SimpleRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.Address;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements View.OnClickListener, ApiCallback, RefreshListener {
	
	
	ArrayList<Address> addresses = new ArrayList<Address>();
	AddressListAdapter addressAdapter;
	Address selectedAddress;
	EmptyView emptyView;
	boolean initialized = false;
	/**
	 * Set only through markAddressChanged; while false, going back returns no result even when the
	 * screen was opened from the order page.
	 */
	boolean addressChanged = false;
	String sourceActivity;
	String defaultAddressId;

	@Override // com.telradex.mall.callback.ApiCallback
	public final void onResult(ArrayList results) {
		if (results != null) {
			this.emptyView.hide();
			// The flag is removed before branching, so for flags 1 and 2 the message at index 1
			// was the third element of the list as received.
			String flag = (String) results.get(0);
			results.remove(0);
			if (flag.equals("0") && results != null) {
				this.addresses = results;
			} else if (flag.equals("1") && results != null) {
				AppUtils.showToast(this, (String) results.get(1));
				loadAddresses();
			} else if (flag.equals("2") && results != null) {
				AppUtils.showToast(this, (String) results.get(1));
			}
		} else if (this.addresses.size() == 0) {
			this.emptyView.showRetry();
		} else {
			this.emptyView.hide();
		}
		this.addressAdapter.notifyDataSetChanged();
	}
	
	
	private ListView addressList;
	private SimpleRequest apiClient;
	
	private void loadAddresses() {
		apiClient = new SimpleRequest(this, this, this);
		this.emptyView.showLoading();
		this.apiClient.queryEntity("http://shop.example/", "ApiCustomer/Addresses");
	}

	static void markAddressChanged(AddressActivity activity) {
		activity.addressChanged = true;
	}

	static void clearDefaultAddressId(AddressActivity activity) {
		activity.defaultAddressId = null;
	}
	
	
	@Override // com.telradex.mall.callback.RefreshListener
	public final void onRetry() {
		loadAddresses();
	}
	
	@Override // android.app.Activity
	public void onBackPressed() {
		if (this.sourceActivity != null && this.sourceActivity.equals("SHOPPINGORDERACTIVITY") && this.addressChanged) {
			Intent intent = new Intent();
			intent.putExtra("ADDRESS_DETAIL", this.selectedAddress);
			// Result code 2 with the ADDRESS_DETAIL extra is what the calling order screen
			// receives.
			setResult(2, intent);
		}
		super.onBackPressed();
	}
	
	@Override // android.view.View.OnClickListener
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			return;
		case R.id.createbtn:
			Intent intent = new Intent(this, CreatAddressActivity.class);
			startActivity(intent);
			return;
		default:
			return;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		this.emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.emptyView.setListener(this);
		this.defaultAddressId = getIntent().getStringExtra("defaulid");
		this.sourceActivity = getIntent().getStringExtra("ACTIVITY");
		this.addressList = (ListView) findViewById(R.id.addresslistview);
		this.addressAdapter = new AddressListAdapter(this);
		this.addressList.setAdapter(this.addressAdapter);
		Button buttonCreate = (Button) findViewById(R.id.createbtn);
		buttonCreate.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	

	
	@Override
	protected void onResume() {
		// Reloading on every resume refreshes the list after returning from the create-address
		// screen opened by createbtn.
		loadAddresses();
		super.onResume();
	}
}
