package com.telradex.mall.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ReviewListAdapter;
import com.telradex.mall.api.ItemListService;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.LoadListener;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.pulldown.PullDownListener;
import com.telradex.mall.pulldown.PullDownView;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价页（商品详情第3个标签）：分页列出商品的评价，商品id来自参数"categoryId"
 */
public class ProductPjFragment extends Fragment implements ApiCallback,
		RequestParams, RefreshListener, PullDownListener, LoadListener {

	private View rootView;

	private EmptyView emptyView;

	private PullDownView pullDownView;

	private ArrayList reviews = new ArrayList();

	private ReviewListAdapter adapter;

	private ApiRequester presenter;

	private String productId;

	private int page = 1;

	private String loadMode = "none";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.product_pj_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		productId = getArguments().getString("categoryId");
		presenter = new ItemListService(getActivity().getBaseContext(), this, this);
		adapter = new ReviewListAdapter(getActivity());
		adapter.setItems(reviews);
		emptyView = (EmptyView) rootView.findViewById(R.id.emptyView);
		emptyView.setListener(this);
		pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
		pullDownView.setPullDownListener(this);
		pullDownView.getListView().setAdapter(adapter);
		pullDownView.showMoreFooter();
		pullDownView.removeFooter();
		pullDownView.enableScroll();
		pullDownView.setLoadListener(this);
		onRetry();
	}

	private void loadReviews() {
		Map params = new HashMap();
		params.put("productId", productId);
		params.put("pageNumber", page);
		params.put("pageSize", 20);
		presenter.request("http://www.shop.example/", "ApiProduct/ProductReviews", params);
	}

	@Override
	public final void onResult(ArrayList result) {
		if (getActivity() == null) {
			return;
		}
		if (result == null) {
			emptyView.showRetry();
			return;
		}
		if (result.size() == 0 && page == 1) {
			emptyView.showMessage(getString(R.string.product_pj_none));
		} else {
			emptyView.hide();
		}
		// 第一页替换列表并恢复“加载更多”；不足一页（20条）时不再加载
		if (page == 1) {
			reviews.clear();
			if (pullDownView.getListView().getFooterViewsCount() == 0) {
				pullDownView.addFooter();
				pullDownView.showLoadingFooter();
			}
		}
		if (!result.isEmpty()) {
			page++;
		}
		if (result.size() < 20) {
			pullDownView.removeFooter();
			pullDownView.showMoreFooter();
		}
		reviews.addAll(result);
		if (loadMode == "more") {
			pullDownView.finishLoading();
		}
		if (loadMode == "refresh") {
			pullDownView.finishRefresh();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void dismissDialogs() {
	}

	@Override
	public final void onRetry() {
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.white));
		page = 1;
		loadMode = "more";
		loadReviews();
	}

	@Override
	public final void onRefresh() {
		loadMode = "refresh";
		page = 1;
		loadReviews();
	}

	@Override
	public final void onLoadMore() {
		loadMode = "more";
		loadReviews();
	}

	@Override
	public final void updateEmptyState() {
		if (reviews.isEmpty()) {
			pullDownView.showNoData();
		} else {
			pullDownView.hideNoData();
		}
	}
}
