/*
 * Shows a two-column product list, paged by pull-down, for the ad code passed in the "code" intent
 * extra. onCreate reads the code, styles the title bar and calls restartLoad, which resets paging
 * and calls loadData. Each response comes back through onDataLoaded, which replaces or extends
 * items and hands them to the adapter. Tapping an item opens the product screen.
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

/**
 * 首页-特卖专区
 */
public class HomeAdMinusActivity extends PullDownActivity implements View.OnClickListener, ItemSelectListener {
    private ApiRequester presenter;
    private String adCode;

    /**
     * Opens ProductMainFragment with the tapped product's id under the key "categoryId".
     */
    @Override
    public final void onItemSelected(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ProductMainFragment.class);
        intent.putExtra("categoryId", ((ProductSummary) items.get(position)).getProductId());
        startActivity(intent);
    }


    /**
     * A null list means the request failed and only the loading state is ended. An empty first page shows
     * the empty view.
     */
    @Override
    public final void onDataLoaded(ArrayList listItems) {
        if (listItems == null) {
            emptyView.showRetry();
            finishLoad();
            return;
        }
        if (listItems.size() == 0 && page == 1) {
            //没有搜索到数据
            emptyView.showMessage(getString(R.string.no_data_product_default));
        } else {
            emptyView.hide();
        }
        // A first page replaces the current list. It also adds a loading footer when the list has
        // none, which the more footer replaces just below.
        if (page == 1) {
            items.clear();
            if (pullDownView.getListView().getFooterViewsCount() == 0) {
                pullDownView.addFooter();
                pullDownView.showLoadingFooter();
            }

        }
        // page advances only when something arrived, so an empty response leaves page where it
        // was.
        if (!listItems.isEmpty())
            page++;
        pullDownView.removeFooter();
        pullDownView.showMoreFooter();
        items.addAll(listItems);
        ((ListAsGridAdapter) adapter).setItems(items);

        if (loadMode == "more") {
            pullDownView.finishLoading();
        }
        if (loadMode == "refresh") {
            pullDownView.finishRefresh();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets paging to page 1, with zero offset and cursor in more-loading mode, shows the loading
     * state, and requests again.
     */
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
        adapter = new ListAsGridAdapter(this);
        ((ListAsGridAdapter) adapter).useTwoColumns();
        ((ListAsGridAdapter) adapter).setItemClickListener(this);
    }

    @Override
    protected final void initTitleBar() {
        presenter = new ProductListRequest(this, this, this);
    }

    @Override
    protected final void loadData() {
        // The ad code from the intent is the only parameter put in here.
        params.put("code", adCode);
        presenter.request("http://www.mall.example/", "ApiProduct/ActiveProducts/", params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.home_act_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adCode must be read before restartLoad, because loadData sends it.
        adCode = getIntent().getStringExtra("code");
        findTitleViews();
        setSubmitVisible(false);
        setTitleStyle(R.string.home_act, getResources().getColor(R.color.black));
        setInnerBarColor(getResources().getColor(R.color.white));
        setBackButtonStyle();
        restartLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onClickLeft(View v) {
        onBackPressed();
    }

}
