/*
 * Review tab of product detail. onActivityCreated builds an ItemListService with this fragment as
 * both callback and parameter source, binds a ReviewListAdapter to the reviews list, and calls
 * onRetry, which is also the EmptyView's retry action. onRetry posts the product id to the reviews
 * endpoint, and onResult then shows a retry prompt, a no-reviews message or the new list.
 */
package com.telradex.mall.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ReviewListAdapter;
import com.telradex.mall.api.ItemListService;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价页（商品详情第3个标签）：列出商品的评价，商品id来自参数"categoryId"
 */
public class ProductPjFragment extends Fragment implements ApiCallback,
		RequestParams, RefreshListener {

	private View rootView;

	private EmptyView emptyView;

	/**
	 * Handed to the adapter once, so every later update clears and refills this same list instead
	 * of replacing it.
	 */
	private ArrayList reviews = new ArrayList();

	private ReviewListAdapter adapter;

	private ApiRequester presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.product_pj_layout, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This fragment is passed twice, as the ApiCallback that receives results and as the
		// RequestParams source.
		presenter = new ItemListService(getActivity().getBaseContext(), this, this);
		adapter = new ReviewListAdapter(getActivity());
		adapter.setItems(reviews);
		emptyView = (EmptyView) rootView.findViewById(R.id.emptyView);
		emptyView.setListener(this);
		((ListView) rootView.findViewById(R.id.product_pj_listView)).setAdapter(adapter);
		onRetry();
	}

	@Override
	public final void onResult(ArrayList result) {
		// A reply that arrives after the fragment has detached is dropped, because getString and
		// the views need an attached activity.
		if (getActivity() == null) {
			return;
		}
		// null means the request failed; an empty list is a successful call that found no reviews.
		if (result == null) {
			emptyView.showRetry();
		} else if (result.size() == 0) {
			emptyView.showMessage(getString(R.string.product_pj_none));
		} else {
			emptyView.hide();
			// Each successful load replaces the whole list, because this tab does no paging.
			reviews.clear();
			reviews.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void dismissDialogs() {
	}

	@Override
	public final void onRetry() {
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.white));
		Map params = new HashMap();
		// The product id is stored under the argument key categoryId.
		params.put("productId", getArguments().getString("categoryId"));
		presenter.request("http://www.shop.example/", "ApiProduct/ProductReviews", params);
	}
}
