/*
 * Shows the products of a home-page activity, named by the code extra, in a two-column grid.
 * onCreate stores the code and calls restartLoad, which resets paging and calls loadData; loadData
 * sends only the code to the active-products endpoint. onDataLoaded replaces or appends the items,
 * and tapping one opens ProductMainFragment with its product id.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.ProductListRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class HomeActActivity extends PullDownActivity implements
		View.OnClickListener, ItemSelectListener {
	private String code;

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public final void onItemSelected(int pos) {

		Intent it = new Intent();
		it.setClass(HomeActActivity.this, ProductMainFragment.class);
		// The product id is passed under the key categoryId.
		it.putExtra("categoryId", ((ProductSummary) items.get(pos)).getProductId());
		startActivity(it);
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read after super.onCreate, so loadData, which sends code, must not run before this line.
		code = getIntent().getStringExtra("code");

		findTitleViews();
		setSubmitVisible(false);
		setTitleStyle(R.string.home_act, getResources().getColor(R.color.black));
		setInnerBarColor(getResources().getColor(R.color.white));
		setBackButtonStyle();
		restartLoad();
	}

	@Override
	public final void onDataLoaded(ArrayList items) {
		// null is a failed request: the retry view is shown and loading ends.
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

			// On the first page the old items are cleared, and a loading footer is added if none
			// is attached yet.
			if (page == 1) {
				this.items.clear();
				if (pullDownView.getListView().getFooterViewsCount() == 0) {
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}

			// page still advances on any non-empty result, though loadData does not send it.
			if (!items.isEmpty()) {
				page += 1;
			}

			// this list is not paged, so loading more is always switched off
			pullDownView.removeFooter();
			pullDownView.showMoreFooter();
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
		// Two columns, with this activity receiving item taps through onItemSelected.
		adapter = new ListAsGridAdapter(HomeActActivity.this);
		((ListAsGridAdapter) adapter).useTwoColumns();
		((ListAsGridAdapter) adapter).setItemClickListener(this);

	}

	private ApiRequester apiRequester;

	@Override
	protected final void initTitleBar() {
		apiRequester = new ProductListRequest(this, this, this);
	}

	@Override
	protected final void loadData() {
		// Only code is sent; page and pageSize are not added to params.
		params.put("code", code);
		apiRequester.request("http://www.shop.example/", "ApiProduct/ActiveProducts/",
				params);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.home_act_layout;
	}
}
