/*
 * Shows the current user's browsing history from a local MallRecordDao table instead of the
 * network, inside the shared pull-down list. loadData queries BROWERECORD_TABLE for rows whose
 * userAccount equals the signed-in account. It hands them straight to onDataLoaded in the same
 * call, which fills items for the ProductListAdapter. onCreate must create the database before
 * calling restartLoad, because restartLoad resets paging and calls loadData. The right title
 * button asks for confirmation through a ConfirmDialog whose RecordClearCallback receives this
 * activity.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ProductListAdapter;
import com.telradex.mall.api.ProductListRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.database.MallRecordDao;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.pulldown.PullDownActivity;
import com.telradex.mall.view.ConfirmDialog;

import java.util.ArrayList;

public class BrowseRecordActivity extends PullDownActivity implements View.OnClickListener{
	private ApiRequester presenter;
	MallRecordDao database;
	private String productCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before restartLoad below, since loadData reads it at once.
		this.database = new MallRecordDao(this);
		productCode =this.getIntent().getStringExtra("code");
		listView.setDividerHeight(1);
		((ProductListAdapter) this.adapter).setEmptyView(emptyView);
		pullDownView.setBackgroundColor(this.getResources().getColor(R.color.listview_bg));
		findTitleViews();
		setSubmitVisible(true);
		setTitleStyle(R.string.my_zj,
				getResources().getColor(R.color.black));
		setInnerBarColor(getResources().getColor(R.color.white));
		setBackButtonStyle();
		setSubmitColor(getResources().getColor(R.color.textcolor));
		restartLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	public void onClickRight(View v) {
		// With no records the button does nothing; otherwise the dialog carries the clear prompt
		// and the cancel and yes labels.
		if (items.size() > 0) {
			final ConfirmDialog dialog = new ConfirmDialog(this,
					getString(R.string.diaglog_clear_browserecord),
					getString(R.string.diaglog_button_cancel), getString(R.string.diaglog_button_yes),
					new RecordClearCallback(this));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
	}

	@Override
	public void onDataLoaded(ArrayList items) {
		// A null query result shows retry and leaves the list unchanged.
		if (items == null) {
			this.emptyView.showRetry();
			return;
		}
		// The no-data message appears only for an empty first page; an empty later page just hides
		// the empty view.
		if (items.size() == 0 && page == 1) {
			emptyView.showMessage(getString(R.string.no_data_default));
		} else {
			emptyView.hide();
		}
		if (page == 1) {
			this.items.clear();
			if (this.pullDownView.getListView().getFooterViewsCount()==0) {
				pullDownView.addFooter();
				pullDownView.showLoadingFooter();
			}
		}
		if (!items.isEmpty()) {
			page++;
		}
		// The footer is swapped on every call, because loadData sends no page or size, so one
		// query returns the whole history.
		pullDownView.removeFooter();
		pullDownView.showMoreFooter();
		this.items.addAll(items);
		((ProductListAdapter) this.adapter).setItems(this.items);
		if (loadMode == "more") {
			pullDownView.finishLoading();
		}
		if (loadMode == "refresh") {
			pullDownView.finishRefresh();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Resets page, offset and cursor and sets loadMode to "more", so onDataLoaded ends with
	 * finishLoading, then reloads synchronously.
	 */
	@Override
	protected void restartLoad() {
		emptyView.showLoading();
		emptyView.setLoadBackground(this.getResources().getColor(
				R.color.backGround));
		page = 1;
		offset = 0;
		cursor = 0;
		loadMode = "more";
		loadData();
	}

	@Override
	protected void initAdapter() {
		adapter = new ProductListAdapter(this);
	}

	@Override
	protected void initTitleBar() {
		this.presenter = new ProductListRequest(this, this, this);
	}

	@Override
	protected void loadData() {
		// key, csb and value are parallel arrays that describe one condition, userAccount =
		// current account, for queryRecords.
		String[] key = new String[] { "userAccount" };
		String[] value = new String[] { UserSession.getInstance().getUserAccount() };
		String[] csb = new String[] { "=" };
		ArrayList records = database.queryRecords(
				"BROWERECORD_TABLE", key, csb, value);
		// The result goes straight to onDataLoaded on the calling thread, so nothing is pending
		// when loadData returns.
		this.onDataLoaded(records);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.browserecord_layout;
	}

}
