/*
 * Shows the products of one window layout, identified by the code intent extra, in a two-column
 * pull-down list. onCreate stores the code and calls restartLoad, which resets paging and calls
 * loadData; the response arrives in onDataLoaded, and tapping a product opens ProductMainFragment
 * with its id.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.WindowRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class HomeWindowLayoutActivity extends PullDownActivity implements View.OnClickListener, ItemSelectListener {


	private ApiRequester presenter;
    
	private String windowCode;	
	
	/**
	 * Resets page, offset and cursor and uses loadMode more, so the result ends the loading
	 * animation rather than a refresh.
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
		((ListAsGridAdapter)adapter).useTwoColumns();
		((ListAsGridAdapter)adapter).setItemClickListener(this);
	}

	@Override
	protected final void initTitleBar() {
		// loadData sends through this object, so initTitleBar must have run before the first load.
		presenter = new WindowRequest(this, this, this);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
	}

	@Override
	public void onClickLeft(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);        
		// Read before restartLoad, since loadData puts it into the request params.
		windowCode = getIntent().getStringExtra("code");
        //绑定视图
		findTitleViews();
        //隐藏右侧按钮
		setSubmitVisible(false);
        //设置标题样式
		setTitleStyle(R.string.home_act, getResources().getColor(R.color.black));
		setInnerBarColor(getResources().getColor(R.color.white));
		setBackButtonStyle();
	    //标准的加载后才能开始同步数据
	    restartLoad();
		
	}


	@Override
	public final void onDataLoaded(ArrayList result) {
		if(result == null) {
			//refresh error
			emptyView.showRetry();
			finishLoad();
		} else {
			//refresh good			
			if(result.size() == 0 && page == 1) {//当前页没有数据且不是滚动加载
				//no data display
				emptyView.showMessage(getString(R.string.no_data_product_default));
			} else {
				//product displaying
				emptyView.hide();
			}
			
			if(page == 1) {
				//如果是刷新
				items.clear();
				if(pullDownView.getListView().getFooterViewsCount()==0) {
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}
			
			// page advances only for a non-empty result and only after the page-1 checks above: a
			// first load of ten items clears the list and leaves page at 2, while an empty reply
			// keeps page where it is.
			if(!result.isEmpty()) {
				page++;
			}
			
			pullDownView.removeFooter();
			pullDownView.showMoreFooter();
			
			// Items accumulate across pages until a page-1 result clears them.
			items.addAll(result);
			((ListAsGridAdapter)adapter).setItems(items);			
			if(loadMode == "more") {
				pullDownView.finishLoading();
			}
			if(loadMode == "refresh") {
				pullDownView.finishRefresh();
			}
			
			adapter.notifyDataSetChanged();	
		}
	}

	@Override
	protected final void loadData() {
		params.put("code", windowCode);		
		presenter.request("http://api.shop.example/", 
				"ApiSiteLayout/GetWindowLayoutProductList/", params);
	}

	@Override
	public final void onItemSelected(int position) {
		Intent intent = new Intent();
		intent.setClass(this, ProductMainFragment.class);
		// The product id is sent under the categoryId key.
		intent.putExtra("categoryId", ((ProductSummary)items.get(position)).getProductId());
		startActivity(intent);	
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.home_act_layout;
	}

}
