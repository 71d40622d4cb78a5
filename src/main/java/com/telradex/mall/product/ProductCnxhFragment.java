/*
 * Loads a list of products from a remote endpoint and shows it in a ListView, with an EmptyView
 * covering the loading, retry and no-data states. onCreateView inflates the layout, and
 * onActivityCreated builds the requester and adapter and starts the first load. The requester
 * reports back through onResult. The fragment is also the EmptyView's listener, so a retry tap
 * calls onRetry, which runs the same load again. onCreateView must run before onActivityCreated,
 * because findLayoutView reads rootView.
 */
package com.telradex.mall.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.CommonGoodsAdapter;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.api.OrderListRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class ProductCnxhFragment extends Fragment implements ApiCallback,
		RequestParams, RefreshListener {

	protected Context appContext;

	private View rootView;

	private EmptyView emptyView;

	private ListView listView;

	/**
	 * Backing list handed to the adapter; it is cleared and refilled on each non-empty result, so
	 * it only ever holds the latest response.
	 */
	private ArrayList products = new ArrayList();

	private BaseAdapter adapter;

	private ApiRequester presenter;

	private View findLayoutView(int viewId) {

		return rootView.findViewById(viewId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment is passed twice, once in each interface role, since it implements both
		// ApiCallback and RequestParams.
		presenter = new OrderListRequest(
				getActivity().getBaseContext(), this, this);
		adapter = new CommonGoodsAdapter(getActivity());
		emptyView = (EmptyView) findLayoutView(R.id.emptyView);
		// With the fragment as listener, a retry tap on the empty view comes back to onRetry.
		emptyView.setListener(this);
		listView = (ListView) findLayoutView(R.id.product_cnxh_listView);
		listView.setAdapter(adapter);
		loadProducts();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.product_cnxh_layout, container, false);
		return rootView;
	}

	private void loadProducts() {

		// The loading state is shown before the request starts, so the list area is covered while
		// the response is pending.
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.white));
		presenter.request("http://www.shop.example/", "ApiProduct/InterestingProducts/", null);
	}

	@Override
	public final void onResult(ArrayList products) {

		// A response can arrive after the fragment has detached; views and getString need an
		// attached activity, so such results are dropped.
		if (getActivity() != null) {
			// A null list means failure (retry offered), zero items means a no-data message, and
			// anything else hides the overlay.
			if (products == null) {
				emptyView.showRetry();
			} else if (products.size() == 0) {
				emptyView.showMessage(getString(R.string.no_data_product_default));
			} else {
				emptyView.hide();
			}

			// Only a non-empty result replaces the data; on null or empty, the adapter keeps
			// whatever items it already had.
			if (products != null && products.size() > 0) {

				this.products.clear();
				this.products.addAll(products);
				((CommonGoodsAdapter) adapter).setItems(this.products);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void dismissDialogs() {
	}

	@Override
	public final void onRetry() {

		loadProducts();
	}

}
