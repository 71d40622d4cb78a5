/*
 * Shows the store's product categories as two lists: top-level groups on one side and the children
 * of the selected group on the other. onCreate builds both adapters and the empty view, then
 * requestCategories fetches the categories. onResult fills groups and shows the first group's
 * children. Tapping a group updates selectedGroup and swaps in that group's children, and the
 * empty view's retry repeats the request.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.api.ProductListRequest2;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.codescan.MipcaActivityCapture;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.CategoryGroup;
import com.telradex.mall.product.ProductSearchActivity;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class ClassificationActivity extends UIBaseActivity implements
		AdapterView.OnItemClickListener, ApiCallback, RequestParams, RefreshListener {
	/**
	 * Built in onCreate before the first requestCategories call, which depends on it.
	 */
	private ApiRequester requester;
	private EmptyView emptyView;

	private ListView groupListView;
	private ListView childListView;
	private BaseAdapter groupAdapter;
	private BaseAdapter childAdapter;
	/**
	 * Holds the CategoryGroup entries from successful loads; selectedGroup indexes into it, and
	 * the group adapter is given this same list.
	 */
	private ArrayList groups = new ArrayList();

	/**
	 * Index into groups of the group whose children are shown; reset to 0 on each non-empty load.
	 */
	int selectedGroup = 0;
	int screenWidth = 0;

	private void requestCategories() {
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.white));
		// This request takes no parameters, so the map argument is null.
		requester.request("http://www.shop.example/", "ApiProduct/GetStoreCategories",
				null);
	}

	@Override
	public final void onResult(ArrayList items) {
		// null means the request failed and offers a retry; an empty list shows a no-data message
		// and leaves both lists as they were.
		if (items == null) {
			emptyView.showRetry();
		} else if (items.size() == 0) {
			emptyView.showMessage(getString(R.string.no_data_default));
		} else {
			selectedGroup = 0;
			emptyView.hide();
			groups.addAll(items);
			((ClassificationGroupAdapter) groupAdapter).setItems(groups);
			groupAdapter.notifyDataSetChanged();

			((ClassificationChildAdapter) childAdapter)
					.setItems(((CategoryGroup) groups.get(selectedGroup)).getChildren());
			// The first group's children are shown right away, so the child list is filled as soon
			// as the groups appear.
			childAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position comes from groupListView, the only list given this listener, so it indexes into
		// groups.
		selectedGroup = position;
		// The group adapter is redrawn after selectedGroup changes, and the clicked row is
		// scrolled into view with setSelection.
		groupAdapter.notifyDataSetChanged();
		groupListView.setSelection(selectedGroup);
		((ClassificationChildAdapter) childAdapter)
				.setItems(((CategoryGroup) groups.get(selectedGroup)).getChildren());
		childAdapter.notifyDataSetChanged();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.product_classification_layout;
	}

	@Override
	public final void onRetry() {
		requestCategories();
	}

	public void onClickSearch(View v) {
		startActivity(new Intent(this, ProductSearchActivity.class));
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClickRight(View v) {
		// Opens the code scanner with request code 1; onActivityResult ignores whatever it
		// returns.
		startActivityForResult(
				new Intent(this, MipcaActivityCapture.class).setFlags(67108864),
				1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();

		setLeftVisible(getIntent().getBooleanExtra("ISSHOWLEFT", true));
		groupAdapter = new ClassificationGroupAdapter(this, this);
		childAdapter = new ClassificationChildAdapter(this, this);

		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);

		groupListView = (ListView) findViewById(R.id.product_classification_grouplistView);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(this);

		childListView = (ListView) findViewById(R.id.product_classification_childlistView);
		childListView.setAdapter(childAdapter);

		requester = new ProductListRequest2(this, this, this);
		requestCategories();
	}
}
