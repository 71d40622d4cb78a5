/*
 * Shows a shop's category tree in an expandable list. onCreate reads the shop id from the intent,
 * wires the list, its adapter and the requester, then calls loadCategories. onResult either
 * switches the empty view to retry on a null result or puts a synthetic "all products" entry first
 * and hands the list to the adapter. onRetry re-runs the same request, and both exit paths
 * suppress the transition animation.
 */
package com.telradex.mall.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.CategoryExpandableAdapter;
import com.telradex.mall.api.ShopListService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.SwipeBackActivity;
import com.telradex.mall.model.ShopCategory;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCategoryActivity extends SwipeBackActivity implements ApiCallback, RequestParams, RefreshListener {

	private EmptyView emptyView;
	private ExpandableListView expandableListView;
	private CategoryExpandableAdapter categoryAdapter;
	private ApiRequester categoryPresenter;
	/**
	 * Raw list backing the adapter's groups; each successful result replaces it, and its first
	 * element is always the synthetic "all products" entry.
	 */
	ArrayList categories = new ArrayList();
	String shopId;
	boolean isOpen;

	/**
	 * 加载商店分类
	 */
	private void loadCategories() {
		emptyView.showLoading();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		params.put("levelsToLoad", 2);
		// Two category levels are requested for this shop; the outcome is handled in onResult.
		categoryPresenter.request("http://www.shop.example/", "ApiProduct/GetShopCategoriesById", params);
	}

	@Override
	public final void onResult(ArrayList data) {
		// A null result means the request failed; the adapter is left untouched, so any categories
		// already shown stay in place.
		if (data == null) {
			emptyView.showRetry();
		}else if (data != null) {
			emptyView.hide();

			ShopCategory allCategory = new ShopCategory();
			allCategory.setName(getString(R.string.all_product));
			allCategory.setId("0");
			allCategory.setSelected(false);
			// Inserted at index 0 so "all products" (id "0") is the first group; the received list
			// itself is changed, so 5 categories from the server become 6 groups.
			data.add(0, allCategory);

			categories = data;
			categoryAdapter.setGroups(categories);
			categoryAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onRetry() {
		loadCategories();
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0, 0 removes the exit animation, matching ShopMainActivity.onClickRight, which
		// opens this screen without an animation.
		this.overridePendingTransition(0, 0);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same as finish, so leaving with the back key is not animated either.
		this.overridePendingTransition(0, 0);
	}

	public void onCancelClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_att_layout);
		
		shopId = getIntent().getStringExtra("shopId");
		isOpen = getIntent().getBooleanExtra("isopen", true);

		// 初始化Views
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		// This activity is registered as the empty view's RefreshListener; its onRetry re-runs
		// loadCategories.
		emptyView.setListener(this);

		expandableListView = (ExpandableListView) findViewById(R.id.shop_search_expandableListView);
		expandableListView.setGroupIndicator(null);
		categoryAdapter = new CategoryExpandableAdapter(this);
		expandableListView.setAdapter(categoryAdapter);

		expandableListView.setOnGroupClickListener(new ShopCategoryGroupClickListener(ShopCategoryActivity.this));
		expandableListView.setOnChildClickListener(new ShopCategoryChildClickListener(ShopCategoryActivity.this));
		// 初始化Presenter
		categoryPresenter = new ShopListService(this, this, this);

		//加载商品分类
		loadCategories();
	}
}
