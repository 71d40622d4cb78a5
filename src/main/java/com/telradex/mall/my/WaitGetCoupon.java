/*
 * Paged pull-down list of coupons the user can still receive. onCreate starts the first load, and
 * loadData requests the current page in pages of 20. onDataLoaded receives a reply list whose
 * first element is a status code, followed by the coupons. Code "0" appends the page, and code "1"
 * shows a message and restarts loading.
 */
package com.telradex.mall.my;

import android.os.Bundle;

import com.telradex.mall.R;
import com.telradex.mall.api.ShopApi;
import com.telradex.mall.pulldown.PullDownActivity;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待领取代金券
 *
 */
public class WaitGetCoupon extends PullDownActivity {
	ShopApi requester;
	private CouponListAdapter couponListAdapter;
	boolean reloadNeeded = false;

	static void markReloadNeeded(WaitGetCoupon coupon) {
		coupon.reloadNeeded = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_waitgetcoupon;
	}

	@Override
	protected void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pageNumber", page);
		params.put("pageSize", 20);
		requester.loadShopInfo("https://www.shop.example/", "ApiCoupon/ReceiveCoupons",
				params);
	}

	@Override
	protected void initTitleBar() {
		// The requester is created here, and loadData uses it, so initTitleBar must run before the
		// first load.
		requester = new ShopApi(this, this, this);
	}

	@Override
	protected void initAdapter() {
		couponListAdapter = new CouponListAdapter(this);
		adapter = couponListAdapter;
	}

	@Override
	public void onDataLoaded(ArrayList list) {

		if (list == null) {
			emptyView.showRetry();
			finishLoad();
		} else {
			emptyView.hide();
			// The string code at index 0 is removed so only coupon entries remain; the reply list
			// must hold at least this code.
			String code = (String) list.get(0);
			list.remove(0);
			if (code.equals("0")) {
				if (page == 1) {
					items.clear();
					// The footer is added only when none is present, so repeated first-page loads
					// do not stack footers.
					if (pullDownView.getListView().getFooterViewsCount() == 0) {
						pullDownView.addFooter();
						pullDownView.showLoadingFooter();
					}
				}

				// The page advances only when entries came back, so an empty reply asks for the
				// same page next time.
				if (!list.isEmpty()) {
					page++;
				}

				// Fewer than 20 entries marks the last page and removes the footer; for example, 7
				// coupons on page 3 end paging.
				if (list == null || list.size() < 20) {
					pullDownView.showMoreFooter();
					pullDownView.removeFooter();
				}
				items.addAll(list);
				couponListAdapter.notifyDataSetChanged();
				if (loadMode == "more") {
					pullDownView.finishLoading();
				}
				if (loadMode == "refresh") {
					pullDownView.finishRefresh();
				}
			}

			else if (code.equals("1")) {
				// After the code is removed, the message sits at index 1, so at least two entries
				// are needed before it is shown and loading restarts.
				if (list.size() >= 2) {
					AppUtils.showToast(this, (String) list.get(1));
					reloadNeeded = false;
					restartLoad();
				}
			}
			couponListAdapter.notifyDataSetChanged();
		}
		super.onDataLoaded(list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restartLoad();
	}
}
