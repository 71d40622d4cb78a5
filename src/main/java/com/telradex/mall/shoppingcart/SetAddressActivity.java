/*
 * Lists the customer's saved addresses and offers a button that opens CreatAddressActivity.
 * Loading happens in onResume rather than onCreate, so the list is fetched on first start and
 * again whenever the user comes back from creating an address. Each reply carries a leading status
 * string: "0" replaces the list, "1" shows a message and reloads, and "2" only shows a message.
 * onRetry does nothing, so the EmptyView retry has no effect here.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.api.SimpleRequest;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class SetAddressActivity extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener{
	
	private AddressListAdapter2 adapter;
	private SimpleRequest addressTask;
	private EmptyView emptyView;
	private ListView listView;
	String defaultId;
	ArrayList addresses = new ArrayList();
	@Override
	public final void onResult(ArrayList data) {
		if (data != null) {
			this.emptyView.hide();
			// The status code is read and then removed, so message lookups index the shortened
			// list. For example, a reply ["1", x, "Saved"] becomes [x, "Saved"], and the toast
			// shows data.get(1), "Saved".
			String num =(String) data.get(0);
			data.remove(0);
			if(num.equals("0")&& data!=null){
				this.addresses = data;
			}else if(num.equals("1")&& data!=null){	
				AppUtils.showToast(SetAddressActivity.this, (String) data.get(1));
				loadAddresses();
			}else if(num.equals("2")&& data!=null){	
				AppUtils.showToast(SetAddressActivity.this,(String)data.get(1));
			}				
		} else {
			this.emptyView.showRetry();
		}
		// Runs for every reply, including failures, so the adapter always redraws after a result.
		this.adapter.notifyDataSetChanged();
	}
	@Override
	public final void onRetry() {
	}
	
	/**
	 * Builds a fresh SimpleRequest on every load and shows the loading view until onResult hides
	 * it or switches it to retry.
	 */
	private void loadAddresses() {
		this.addressTask = new SimpleRequest(this, this, this);
		this.emptyView.showLoading();
		this.addressTask.queryEntity("http://www.shop.example/", "ApiCustomer/Addresses");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.emptyView.setListener(this);
		defaultId = getIntent().getStringExtra("defaulid");
		listView = (ListView)findViewById(R.id.addresslistview);
		adapter = new AddressListAdapter2(this);
		listView.setAdapter(adapter);
		((Button)findViewById(R.id.createbtn)).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.address, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.createbtn:
			startActivity(new Intent(this,CreatAddressActivity.class));
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// Runs on the first start as well as on every return, so onCreate does not load the list
		// itself.
		loadAddresses();
		super.onResume();
	}
}
