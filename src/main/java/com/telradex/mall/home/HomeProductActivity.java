/*
 * Shows a two-column list of search results, paged by pull-down, for the category passed in the
 * "code" intent extra, 20 products per page. restartLoad resets to page 1 and calls loadData,
 * which sends the current page number. onDataLoaded adds the results, advances page and refreshes
 * the adapter. Tapping an item opens the product screen with that product's id.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.ProductDetailService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

/**
 * 首页-商品列表
 */
public class HomeProductActivity extends PullDownActivity implements View.OnClickListener,ItemSelectListener {
    private ApiRequester presenter;
    private String categoryCode;

    @Override
    public final void onItemSelected(int position) {
        Intent intent = new Intent();
        intent.setClass(this,ProductMainFragment.class);
        intent.putExtra("categoryId", ((ProductSummary) items.get(position)).getProductId());
        startActivity(intent);
    }


    @Override
    public final void onDataLoaded(ArrayList listItems) {
        // A null list ends loading and offers a retry, without touching the current items.
        if(listItems==null){
            emptyView.showRetry();
            finishLoad();
            return;
        }
        // A leading element that is itself an ArrayList is dropped, so only product entries reach
        // the list and the page count.
        if(listItems.size()>0&&listItems.get(0) instanceof ArrayList){
            listItems.remove(0);
        }
        if (listItems.size() == 0 && page == 1) {
            //没有搜索到数据
            emptyView.showMessage(getString(R.string.no_data_product_default));
        }else{
            emptyView.hide();
        }
        // A first page replaces the current list, and adds a loading footer when the list has
        // none.
        if (page == 1) {
            items.clear();
            if (pullDownView.getListView().getFooterViewsCount() == 0) {
                pullDownView.addFooter();
                pullDownView.showLoadingFooter();
            }

        }
        // Example: a first response of 20 products moves page to 2, so the next loadData asks for
        // pageNumber 2. An empty response leaves page unchanged.
        if (!listItems.isEmpty())
            page++;
        // The footer is reset to the more footer only when fewer than 20 products came back, that
        // is, less than one full page. Example: 20 products keep the current footer; 7 products
        // swap it.
        if(listItems==null||listItems.size()<20) {
            pullDownView.removeFooter();
            pullDownView.showMoreFooter();
        }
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
        ((ListAsGridAdapter)adapter).useTwoColumns();
        ((ListAsGridAdapter)adapter).setItemClickListener(this);
    }

    @Override
    protected final void initTitleBar() {
        presenter = new ProductDetailService(this, this, this);
    }

    @Override
    protected final void loadData() {
        params.put("shopId", "0");
        // Without a "code" extra, category "0" is sent. Among the parameters set here, only
        // categoryId and pageNumber vary; the others stay at their fixed empty or zero values.
        params.put("categoryId", categoryCode != null ? categoryCode:"0");
        params.put("pageNumber", page);
        params.put("pageSize", 20);
        params.put("minPrice", 0);
        params.put("maxPrice", 0);
        params.put("orderBy", "0");
        params.put("searchKeyWord", "");
        params.put("subSearchKeyWord", "");
        params.put("specAttributes", "");
        presenter.request("http://www.mall.example/", "/ApiProduct/GetSearchProducts/", params);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.home_act_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // categoryCode must be read before restartLoad, because loadData sends it.
        categoryCode=getIntent().getStringExtra("code");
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
