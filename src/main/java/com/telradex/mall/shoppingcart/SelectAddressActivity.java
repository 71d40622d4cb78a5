/*
 * Shows a list of states fetched from the shop API, with an EmptyView covering the list while
 * loading or after a failure. onCreate starts the CategoryRequest, and the reply comes back
 * through onResult, which swaps in the new list and refreshes CityListAdapter. onRetry sends the
 * same request again from the EmptyView. Item taps go to AddressItemClickListener. The loaded flag
 * is set by onRegionSelected and cleared whenever a reply arrives.
 */
package com.telradex.mall.shoppingcart;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.api.CategoryRequest;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.model.Category;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener{
	private CityListAdapter adapter;
	EmptyView emptyView;
	ArrayList<Category> states = new ArrayList<Category>();
	/**
	 * Only onRetry touches this in the code here, resetting it to 0 before the states request is
	 * sent again.
	 */
	int position = 0;
	boolean loaded = false;
	CategoryRequest requestTask;
	String selectedStateId;
	String selectedStateName;

	/**
	 * Static so that helper classes holding the activity can mark it; onResult clears the flag
	 * again on the next reply.
	 */
	static void onRegionSelected(SelectAddressActivity activity) {
		activity.loaded = true;
	}
	@Override
	public final void onResult(ArrayList data) {
		this.loaded = false;
		if (data != null) {
			this.emptyView.hide();
			this.states = data;
		} else {
			this.emptyView.showRetry();
		}
		this.adapter.notifyDataSetChanged();
	}
	@Override
	public final void onRetry() {
		// 重试从省份重新开始
		this.position = 0;
		this.emptyView.showLoading();
		this.requestTask.request("http://www.shop.example/", "ApiCountry/GetStatesByCountryId", null);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		this.emptyView.setListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.citylistview);
		this.adapter = new CityListAdapter(this);
		listView.setAdapter(this.adapter);
		
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		this.requestTask = new CategoryRequest(this, this, this);
		// Loading stays visible until onResult either hides it or switches it to retry.
		this.emptyView.showLoading();
		this.requestTask.request("http://www.shop.example/", "ApiCountry/GetStatesByCountryId", null);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_address, menu);
		return true;
	}
	
}
