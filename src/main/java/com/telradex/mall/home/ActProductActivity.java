/*
 * Shows the products of one promotional activity in a two-column grid, paged 20 at a time. The
 * ACTTYPE extra chooses between the discount and full-cut requesters and endpoints, and the ID
 * extra names the activity; both are read in onCreate before super.onCreate. restartLoad resets
 * paging and calls loadData, onDataLoaded appends each returned page to items, and tapping a
 * product starts ProductMainFragment with that product's id.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.GenericService;
import com.telradex.mall.api.ItemListApi;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class ActProductActivity extends PullDownActivity implements
		View.OnClickListener, ItemSelectListener {
	private String actId;
	private String actType;

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public final void onItemSelected(int pos) {

		Intent it = new Intent();
		it.setClass(ActProductActivity.this, ProductMainFragment.class);
		// The product id is passed under the key categoryId, so the receiving screen has to read
		// it from that extra.
		it.putExtra("categoryId", ((ProductSummary) items.get(pos)).getProductId());
		startActivity(it);
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are stored before super.onCreate so they are in place before any hook, such
		// as initTitleBar, reads them.
		actType = getIntent().getStringExtra("ACTTYPE");
		actId = getIntent().getStringExtra("ID");
		super.onCreate(savedInstanceState);
		findTitleViews();
		setSubmitVisible(false);
		if (actType.equals("AppDiscount")) {
			setTitleStyle(R.string.home_act_discount, getResources().getColor(R.color.black));
		} else if (actType.equals("AppFullCut")) {
			setTitleStyle(R.string.home_act_fullcut, getResources().getColor(R.color.black));
		}
		setInnerBarColor(getResources().getColor(R.color.white));
		setBackButtonStyle();
		restartLoad();
	}

	@Override
	public final void onDataLoaded(ArrayList items) {
		// null means the request failed; the retry view is shown and page is kept so retrying
		// reloads the same page.
		if (items == null) {
			emptyView.showRetry();
			finishLoad();
		} else {
			if (items.size() == 0 && this.page == 1) {
				emptyView
						.showMessage(getString(R.string.no_data_product_default));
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

			// Only a non-empty page moves page forward, so an empty later page leaves the next
			// request at the same index.
			if (!items.isEmpty()) {
				page += 1;
			}

			// A page shorter than the pageSize of 20 is taken as the last one, and the loading
			// footer is replaced.
			if (items == null || items.size() < 20) {
				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
			}
			this.items.addAll(items);
			((ListAsGridAdapter) adapter).setItems(this.items);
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
		page = 1;
		offset = 0;
		cursor = 0;
		loadMode = "more";
		loadData();
	}

	@Override
	protected final void initAdapter() {
		// Two columns, with this activity as the item listener, so taps reach onItemSelected with
		// a position into items.
		adapter = new ListAsGridAdapter(ActProductActivity.this);
		((ListAsGridAdapter) adapter).useTwoColumns();
		((ListAsGridAdapter) adapter).setItemClickListener(this);

	}

	private ApiRequester apiRequester;

	@Override
	protected final void initTitleBar() {
		if (actType.equals("AppDiscount")) {
			apiRequester = new GenericService(this, this, this);
		} else if (actType.equals("AppFullCut")) {
			apiRequester = new ItemListApi(this, this, this);
		}
	}

	@Override
	protected final void loadData() {
		// Both types share the paging keys; only the id key differs, discountId for discounts and
		// actId for full-cut offers.
		params.put("pageIndex", page);
		params.put("pageSize", 20);
		if (actType.equals("AppDiscount")) {
			params.put("discountId", actId);
			apiRequester.request("http://www.shop.example/", "ApiActivity/DiscountProductList", params);
		} else if (actType.equals("AppFullCut")) {
			params.put("actId", actId);
			apiRequester.request("http://www.shop.example/", "ApiActivity/GetActInfoProductList", params);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.home_act_layout;
	}
}
