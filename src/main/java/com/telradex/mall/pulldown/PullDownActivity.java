/*
 * Base screen for a paged list with pull-to-refresh and load-more. onCreate sets the subclass
 * layout and then wires the PullDownView, its list and the empty view back to this activity.
 * Refresh, retry, restart and load-more all end in the subclass's loadData, after page, offset,
 * cursor and loadMode have been set. loadMode records whether the request came from a refresh or a
 * load-more, and finishLoad reads it to stop the matching indicator. onDataLoaded drives the empty
 * view only until the first non-empty result arrives.
 */
package com.telradex.mall.pulldown;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.LoadListener;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 带下拉刷新和分页加载的列表Activity基类。
 * 布局中需包含id为"pull_down_view"的PullDownView和id为"emptyView"的EmptyView。
 * */
public abstract class PullDownActivity extends BaseActivity implements ApiCallback, RefreshListener, LoadListener, PullDownListener {
	public Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * updateEmptyState shows the no-data header whenever this list is empty, so it should hold the
	 * same rows the adapter displays.
	 */
	public ArrayList<Object> items = new ArrayList<Object>();
	/**
	 * page, offset and cursor are reset to 1, 0 and 0 on every refresh and restart. Any advance
	 * between pages happens outside this class.
	 */
	protected int page = 1;
	protected int offset = 0;
	protected int cursor = 0;
	/**
	 * Holds "none" until the first request. It is set to "more" or "refresh" before each loadData
	 * call, and finishLoad reads it to decide which indicator to stop.
	 */
	protected String loadMode = "none";
	/**
	 * Stays true until onDataLoaded sees a non-empty result; after that, result callbacks no
	 * longer touch the empty view.
	 */
	private boolean firstLoad = true;
	
	public EmptyView emptyView;
	protected PullDownView pullDownView;
	public BaseAdapter adapter;
	protected ListView listView;
	
	protected TextView ivTitleBarBack;
	protected LinearLayout linearInnerBar;
	protected TextView ivTitleBarSubmit;
	protected TextView ivTitleBarMidText;
    /** 点击左上角的后退键调用此方法,如果需要自定义标题栏，可以重写此方法*/
    public void onClickLeft(View v) {
    	this.onBackPressed();
    }
	
	/**
	 * 设置本Activity显示的layoutId；
	 * 作为本类的抽离基类，需要子类完成此项工作
	 * */
	protected abstract int getLayoutId();
	
	/**
	 * 初始化本Activity的标题栏；
	 * 作为本类的抽离基类，需要子类完成此项工作
	 * */
	protected abstract void initTitleBar();
	
	/**
	 * 处理本Activity中listView的适配器的初始化工作；
	 * 作为本类的抽离基类，需要子类完成此项工作
	 * */
	protected abstract void initAdapter();
	
	/**
	 * 加载本Activity所需要显示的数据；
	 * 作为本类的抽离基类，需要子类完成此项工作
	 * */
	protected abstract void loadData();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because the title bar setup and the findViewById calls below
		// search it.
		setContentView(this.getLayoutId());
		
		//这两个方法需要子类来实现
		this.initTitleBar();//初始化标题栏
		// initAdapter has to assign adapter here, because the list receives whatever adapter holds
		// a few steps later.
		this.initAdapter();//初始化listView适配器
		
		emptyView = (EmptyView)this.findViewById(R.id.emptyView);//获取根节点的emptyView
		pullDownView = (PullDownView) this.findViewById(R.id.pull_down_view);//获取下拉控件
		pullDownView.setPullDownListener(this);//下拉事件监听
		listView = pullDownView.getListView();//获取分页列表控件
		listView.setAdapter(adapter);//设置列表适配器
		// Resets the footer's text and spinner before the footer is detached. It also leaves
		// hasMore false, so scroll-triggered load-more stays off until showLoadingFooter is
		// called.
		pullDownView.showMoreFooter();//显示“查看更多”
		pullDownView.removeFooter();//移除footer
		pullDownView.enableScroll();//滚动分页打开
		// Registering this as LoadListener lets the view call updateEmptyState after each refresh
		// or load-more finishes.
		pullDownView.setLoadListener(this);//设置加载监听
		emptyView.setListener(this);//设置emptyView监听
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/** 
     * 查找标题栏控件
     */
    protected final void findTitleViews() {
    	// Each lookup yields null when the layout lacks that id, which is why every setter below
    	// checks its field first.
    	linearInnerBar = (LinearLayout) this.findViewById(R.id.linearInnerBar);
    	ivTitleBarBack = (TextView) this.findViewById(R.id.ivTitleBarBack);
    	ivTitleBarSubmit = (TextView) this.findViewById(R.id.ivTitleBarSubmit);
        ivTitleBarMidText = (TextView) this.findViewById(R.id.ivTitleBarMidText);
    }
    
    /** 
     * 设置标题 
     */
    protected final void setTitleStyle(int resId, int colorId) {
        if (ivTitleBarMidText != null) {
        	ivTitleBarMidText.setText(resId);
            ivTitleBarMidText.setTextColor(colorId);
        }
    }
    
    /** 
     * 设置内部导航条颜色 
     */
    protected final void setInnerBarColor(int colorId) {
    	if (linearInnerBar != null) {
    		linearInnerBar.setBackgroundColor(colorId);
    	}
    }
    
    /**
     * 显示返回按钮，并设置提交按钮是否可见
     */
    protected final void setSubmitVisible(boolean visible) {
    	if (ivTitleBarBack != null) {
    		ivTitleBarBack.setVisibility(View.VISIBLE);
    	}
        if (ivTitleBarSubmit != null) {
        	if (visible) {
        		ivTitleBarSubmit.setVisibility(View.VISIBLE);
        	} else {
        		// INVISIBLE rather than GONE keeps the button's space in the bar.
        		ivTitleBarSubmit.setVisibility(View.INVISIBLE);
        	}
        }
    }
    /** 
     * 设置标题按钮 
     */
    protected final void setSubmitColor(int colorId) {
        if (ivTitleBarSubmit != null) {
        	// Clears any background image so that only the text remains as the button's face.
        	ivTitleBarSubmit.setBackgroundDrawable(null);
        	ivTitleBarSubmit.setText(R.string.title_right_clear);
        	ivTitleBarSubmit.setTextColor(colorId);
        }
    }
    
    /**
     * 设置返回按钮
     */
    protected final void setBackButtonStyle() {
    	if (ivTitleBarBack != null) {
    		ivTitleBarBack.setBackgroundResource(R.drawable.left_arrow);
    		ivTitleBarBack.setText("");
    	}
    }
    
    /** 
     * 显示加载中，并从第一页重新加载数据
     */
    protected void restartLoad() {
    	// Unlike onRefresh, this shows the empty view's loading state and sets loadMode to "more",
    	// so finishLoad later stops the footer indicator rather than the header.
    	emptyView.showLoading();
        emptyView.setLoadBackground(getResources().getColor(R.color.backGround));
        this.page = 1;
        offset = 0;
        cursor = 0;
        this.loadMode = "more";
    	this.loadData();
    }
	
	/**
	 * 当PullDownView的ListView中的数据有一次下拉刷新的时候触发此方法
	 * */
	@Override
	public void onRefresh() {
		// Reached when the header is released past its threshold. loadMode "refresh" makes
		// finishLoad stop the header spinner.
		this.loadMode = "refresh";
        this.page = 1;
        offset = 0;
        cursor = 0;
    	this.loadData();//加载数据
	}
	
	/**
	 * 显示加载中并刷新数据
	 * */
	@Override
	public final void onRetry() {
		emptyView.showLoading();
		this.onRefresh();
	}
	
	@Override
	public void onResult(ArrayList r) {
		onDataLoaded(r);
	}

	/**
	 * 首次加载数据后，根据结果更新emptyView的显示
	 * */
	public void onDataLoaded(ArrayList result) {
		// A null first result shows retry and an empty list shows the no-data message; both keep
		// firstLoad true, so the next result is checked again. A list of 3 hides the empty view
		// for good. The items list and the adapter are not touched here.
		if (firstLoad) {
			if (result == null) {
				emptyView.showRetry();
			} else if(result.size() == 0) {
				emptyView.showMessage(this.getString(R.string.no_data_default));
			}else{
				emptyView.hide();
				firstLoad = false;
			}
		}
	}
	
	/**
	 * 加载更多数据
	 * */
	/** Ends the pull-down's loading or refreshing state, as loadMode says; also after a failed request. */
	protected final void finishLoad() {
		// The two checks are independent. While loadMode is still "none", neither indicator is
		// stopped.
		if (loadMode == "more") {
			pullDownView.finishLoading();
		}
		if (loadMode == "refresh") {
			pullDownView.finishRefresh();
		}
	}

	@Override
	public final void onLoadMore() {
		// Reached from a footer tap or from canLoadMore. page is not changed here, so any move to
		// the next page happens in loadData.
		loadMode = "more";//设置加载方式
		PullDownActivity.this.loadData();//加载数据
	}
	
	/**
	 * PullDownView进行更新emptyState操作时可以直接借助这个方法进行相应处理
	 * */
	@Override
	public final void updateEmptyState() {
		if(items.isEmpty()) {
			pullDownView.showNoData();
		}else {
			pullDownView.hideNoData();
		}
	}
	
}
