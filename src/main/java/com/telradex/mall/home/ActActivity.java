/*
 * Shows a paged list of promotional activities, either discounts or full-cut offers, chosen by the
 * ACTTYPE intent extra. onCreate stores the type and calls restartLoad, which resets paging and
 * calls loadData to request one page of 20. onDataLoaded takes each returned page, appends it to
 * the shared items list and advances page. The type string picks the title, the requester built in
 * initTitleBar, the adapter and the endpoint, so it must be set before those hooks run.
 */
package com.telradex.mall.home;

import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ActListAdapter;
import com.telradex.mall.api.DiscountApi;
import com.telradex.mall.api.ProductApi;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class ActActivity extends PullDownActivity implements View.OnClickListener {
	private String actType;

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	public void onClickRight(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read ahead of super.onCreate so the field is set before initTitleBar and initAdapter,
		// which both read it, can be called; only AppDiscount and AppFullCut pick a title and
		// requester.
		actType = getIntent().getStringExtra("ACTTYPE");
		super.onCreate(savedInstanceState);
		findTitleViews();
		if (actType.equals("AppDiscount")) {
			setTitleStyle(R.string.home_act_discount, getResources().getColor(R.color.black));
		} else if (actType.equals("AppFullCut")) {
			setTitleStyle(R.string.home_act_fullcut, getResources().getColor(R.color.black));
		}
		setSubmitVisible(false);
		setInnerBarColor(getResources().getColor(R.color.white));
		setBackButtonStyle();
		restartLoad();
	}

	@Override
	public final void onDataLoaded(ArrayList items) {

		// A null list marks a failed load: the retry view is shown and loading ends, and page is
		// left unchanged so a retry asks for the same page.
		if (items == null) {
			emptyView.showRetry();
			finishLoad();
		} else {
			if (items.size() == 0 && this.page == 1) {
				emptyView.showMessage(getString(R.string.no_data_default));
			} else {
				emptyView.hide();
			}

			if (page == 1) {
				this.items.clear();
				if (pullDownView.getListView().getFooterViewsCount() == 0) {
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}

			// page only advances on a non-empty result; e.g. page 1 returning 20 items makes the
			// next request ask for page 2.
			if (!items.isEmpty()) {
				page += 1;
			}

			// A page shorter than pageSize is treated as the last one; e.g. page 2 returning 7
			// items removes the loading footer added on page 1.
			if (items == null || items.size() < 20) {
				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
			}
			this.items.addAll(items);
			((ActListAdapter) adapter).setItems(this.items);
			if (loadMode == "more") {
				pullDownView.finishLoading();
			}
			if (loadMode == "refresh") {
				pullDownView.finishRefresh();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void restartLoad() {
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.backGround));
		page = 1;
		offset = 0;
		cursor = 0;
		loadMode = "more";
		loadData();
	}

	@Override
	protected final void initAdapter() {
		adapter = new ActListAdapter(this, actType);
	}

	private ApiRequester apiRequester;

	@Override
	protected final void initTitleBar() {
		if (actType.equals("AppDiscount")) {
			apiRequester = new DiscountApi(this, this, this);
		} else if (actType.equals("AppFullCut")) {
			apiRequester = new ProductApi(this, this, this);
		}
	}

	@Override
	protected final void loadData() {
		// pageSize 20 must match the 20 that onDataLoaded uses to detect the last page.
		params.put("pageIndex", page);
		params.put("pageSize", 20);
		if (actType.equals("AppDiscount")) {
			apiRequester.request("http://www.shop.example/", "ApiActivity/DiscountList", params);
		} else if (actType.equals("AppFullCut")) {
			apiRequester.request("http://www.shop.example/", "ApiActivity/GetActInfoList", params);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.actlist_layout;
	}
}
