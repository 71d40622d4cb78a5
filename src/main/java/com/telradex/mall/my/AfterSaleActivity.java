/*
 * Shows a paged list of orders fetched with orderStatus "30", twenty per page, through the
 * PaymentMethodService created in initTitleBar. onCreate starts loading with restartLoad, and
 * loadData sends the current page. onDataLoaded receives each page's rows and fills the shared
 * items list behind AfterSaleAdapter, which also serves as the base adapter.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.PaymentMethodService;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AfterSaleActivity extends PullDownActivity{
	private PaymentMethodService orderPresenter;
	ImageLoader imageLoader;
	private AfterSaleAdapter afterSaleAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		imageLoader= ImageLoader.getInstance();
		this.restartLoad();
	}

	@Override
	public void onDataLoaded(ArrayList result) {
		if (result == null) {
			this.emptyView.showRetry();
			finishLoad();
		} else {
			this.emptyView.hide();
			if (result.size() > 0) {
				// A leading String element is dropped so that it is not shown as a row; the later
				// elements are kept as they are.
				if (result.get(0) instanceof String) {
					result.remove(0);
				}
			}
			// The first page replaces the list instead of appending to it. It also adds the
			// loading footer if the list view has none yet.
			if (page == 1) {
				items.clear();
				if (pullDownView.getListView().getFooterViewsCount()==0) {
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}
			// page advances only when rows arrived, so an empty reply leaves the next request on
			// the same pageIndex.
			if (!result.isEmpty()) {
				page++;
			}
			
			// A page shorter than the pageSize of 20 sent by loadData is treated as the last page.
			// With 13 rows, for example, the loading footer is swapped for the other footer.
			if (result == null || result.size() < 20) {
				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
			}
			items.addAll(result);
			afterSaleAdapter.notifyDataSetChanged();
			if (loadMode == "more") {
				pullDownView.finishLoading();
			}
			if (loadMode == "refresh") {
				pullDownView.finishRefresh();
			}
		}
		// adapter and afterSaleAdapter are the same object (see initAdapter), so this also
		// notifies on the null branch, where the list is unchanged.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initAdapter() {
		afterSaleAdapter=new AfterSaleAdapter(this);
		adapter = afterSaleAdapter;
	}

	@Override
	protected void initTitleBar() {
		// orderPresenter is only assigned here, so loadData needs initTitleBar to have run first.
		this.orderPresenter = new PaymentMethodService(this, this, this);
	}

	@Override
	protected void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderStatus", "30");
		params.put("pageIndex", page);
		params.put("pageSize", 20);
		orderPresenter.fetchPayments("https://www.mall.example/", "ApiOrder/GetOrders", params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_aftersale;
	}
}
