/*
 * Lists the shops the user has marked as favourites, page by page. loadData posts the page number
 * and a page size of 20 to ApiFavoriteShop/FavoriteShopList through the VendorListRequest created
 * in initTitleBar. onDataLoaded appends each page to items for the ShopFavoriteAdapter, which
 * receives the empty view in onCreate. restartLoad goes back to page 1 and reloads.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ShopFavoriteAdapter;
import com.telradex.mall.api.VendorListRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class CollectionShopActivity extends PullDownActivity implements
		View.OnClickListener {
	private ApiRequester presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pullDownView.setBackgroundColor(this.getResources().getColor(
				R.color.backGround));
		((ShopFavoriteAdapter) this.adapter).setEmptyView(emptyView);
		restartLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	public void onClickRight(View v) {

	}

	@Override
	public void onDataLoaded(ArrayList items) {
		// A null reply shows retry and ends the loading state; items stay as they were.
		if (items == null) {
			this.emptyView.showRetry();
			finishLoad();
			return;
		}
		// The no-data message is shown only for an empty first page.
		if (items.size() == 0 && page == 1) {
			emptyView.showMessage(getString(R.string.no_data_default));
		} else {
			emptyView.hide();
		}
		if (page == 1) {
			this.items.clear();
			if (this.pullDownView.getListView().getFooterViewsCount()==0) {
				pullDownView.addFooter();
				pullDownView.showLoadingFooter();
			}
		}
		// page moves on only when rows arrive, so the request after an empty reply repeats the
		// same page.
		if (!items.isEmpty()) {
			page++;
		}
		// A short page, below 20 rows (for example 12), is treated as the last one and the footer
		// is swapped.
		if (items == null || items.size() < 20) {
			pullDownView.removeFooter();
			pullDownView.showMoreFooter();
		}
		this.items.addAll(items);
		((ShopFavoriteAdapter) this.adapter).setItems(this.items);
		if (loadMode == "more") {
			pullDownView.finishLoading();
		}
		if (loadMode == "refresh") {
			pullDownView.finishRefresh();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void restartLoad() {
		emptyView.showLoading();
		emptyView.setLoadBackground(this.getResources().getColor(
				R.color.backGround));
		page = 1;
		offset = 0;
		cursor = 0;
		// loadMode "more" makes onDataLoaded call finishLoading once the first page arrives.
		loadMode = "more";
		loadData();
	}

	@Override
	protected void initAdapter() {
		adapter = new ShopFavoriteAdapter(this);
	}

	@Override
	protected void initTitleBar() {
		this.presenter = new VendorListRequest(this, this, this);
	}

	@Override
	protected void loadData() {
		// Both keys are rewritten in the inherited params map on each call.
		params.put("command.PageNumber", page);
		params.put("command.PageSize", 20);
		this.presenter.request("http://www.mall.example/",
				"ApiFavoriteShop/FavoriteShopList", params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_foucs_layout;
	}

}
