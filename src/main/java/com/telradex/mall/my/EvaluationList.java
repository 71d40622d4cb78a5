/*
 * Shows product evaluations for one order as a pull-down list, fetching 50 rows per page from a
 * remote endpoint. loadData sends the current page and the order id taken from the "DDID" intent
 * extra. onDataLoaded then resets or extends the shared item list, advances the page and swaps the
 * footer. A loading flag blocks overlapping requests until a result arrives.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.ItemListRequest;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;
import java.util.HashMap;

// 产品评论列表
public class EvaluationList extends PullDownActivity {
	private String orderId;
	ImageLoader imageLoader;
	private ItemListRequest requestTask;
	private EvaluationListAdapter evaluationAdapter;
	/**
	 * Cleared first thing in onDataLoaded, even on a null result, so a failed load does not block
	 * retries.
	 */
	boolean loading = false;
	
	@Override
	public final void onDataLoaded(ArrayList data) {
		loading = false;
		if (data == null) {
			emptyView.showRetry();
			finishLoad();
		} else {
			emptyView.hide();
			if (page == 1) {
				
				// Page 1 is a fresh load, so old rows are dropped before the new ones are
				// appended.
				items.clear();
				if (pullDownView.getListView().getFooterViewsCount() == 0)
				{
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}
			// Only a non-empty page advances the counter, so an empty response asks for the same
			// page next time.
			if (!data.isEmpty()) 
				page++;
			// 不足一页时视为已无更多数据
			if (data == null || data.size() < 50) {
				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
			}
			items.addAll(data);
			// Checked after appending, so the no-data message appears only when the whole list is
			// empty, not just this page.
			if(items.size() == 0){
				emptyView.showMessage(getString(R.string.no_data_default));
			}
			evaluationAdapter.notifyDataSetChanged();
			if(loadMode == "more"){
				pullDownView.finishLoading();
			}
			if(loadMode == "refresh"){
				pullDownView.finishRefresh();
			}
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	protected final void initAdapter() {
		evaluationAdapter = new EvaluationListAdapter(this);
		adapter = evaluationAdapter;
	}
	@Override
	protected final void initTitleBar() {
		requestTask = new ItemListRequest(this, this, this);
	}

	@Override
	protected final void loadData() {
		if (loading) return;
		loading = true;
		
		HashMap requestMap = new HashMap();
		requestMap.put("pageNumber", page);
		requestMap.put("pageSize", 50);
		requestMap.put("orderid", orderId);
		requestTask.request("http://www.mall.example/", "ApiEvaluation/ProductEvaluate", requestMap);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.evaluation_list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 triggers onRefresh whatever the result code is.
		if (requestCode == 101) {
			onRefresh();
		}
	}

	@Override
	public void onClickLeft(View v) {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra("DDID");
		imageLoader = ImageLoader.getInstance();
		
		restartLoad();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
