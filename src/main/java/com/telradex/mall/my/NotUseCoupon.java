/*
 * Lists the user's coupons for the status passed in the launching intent, 20 per page, through the
 * pull-down list base class. onCreate reads that status before calling restartLoad. loadData sends
 * the page number, page size and status. onDataLoaded takes each reply: page 1 replaces the list,
 * a non-empty page advances the page counter, and a page shorter than 20 rows removes the
 * load-more footer.
 */
package com.telradex.mall.my;

import android.os.Bundle;

import com.telradex.mall.R;
import com.telradex.mall.api.EntityMapRequest;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 该类是显示未使用券类
 * 
 * */
public class NotUseCoupon extends PullDownActivity{

	private CouponAdapter couponAdapter;
	private EntityMapRequest request;
	/**
	 * Coupon status filter from the intent's "Status" extra, passed unchanged as the "Status"
	 * request parameter.
	 */
	String status;

	@SuppressWarnings("rawtypes")
	@Override
	public final void onDataLoaded(ArrayList result) {

		// A null page counts as a failed load, so the empty view offers a retry and the list is
		// left untouched.
		if (result == null) {
			this.emptyView.showRetry();
			finishLoad();

		} else {
			this.emptyView.hide();

			// item逻辑处理
			if (this.page == 1) {
				this.items.clear();

				// The footer is added only when none is attached, so repeated refreshes of page 1
				// don't stack footers.
				if (this.pullDownView.getListView().getFooterViewsCount() == 0) {
					this.pullDownView.addFooter();
					this.pullDownView.showLoadingFooter();// 显示一个Footer
				}
			}
			if (result.isEmpty() == false)
				this.page++;
			// A page shorter than the 20 rows requested in loadData means no more data. For
			// example, 7 rows removes the footer, while exactly 20 keeps it for another load.
			if (result == null || result.size() < 20) {
				this.pullDownView.showMoreFooter();
				this.pullDownView.removeFooter();// 隐藏一个Footer
			}
			this.items.addAll(result);

			this.couponAdapter.notifyDataSetChanged();

			if (this.loadMode == "more")
				this.pullDownView.finishLoading();

			if (this.loadMode == "refresh")
				this.pullDownView.finishRefresh();

		}
		couponAdapter.notifyDataSetChanged();
		super.onDataLoaded(result);
	}

	@Override
	protected final void initAdapter() {
		this.couponAdapter = new CouponAdapter(this);
		this.adapter = this.couponAdapter;

	}

	@Override
	protected final void initTitleBar() {
		// loadData uses this request object, so it has to exist before the first load starts.
		request = new EntityMapRequest(this, this, this);
	}

	@Override
	protected final void loadData() {

		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("pageNumber", this.page);
		// This page size must match the 20-row threshold in onDataLoaded that decides when the
		// footer goes away.
		requestParams.put("pageSize", 20);
		requestParams.put("Status", status);
		request.request("http://www.shop.example/", "ApiCoupon/MyCoupon", requestParams);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_waitgetcoupon;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getIntent().getStringExtra("Status");
		restartLoad();
	}
}
