/*
 * Vertical container that owns one ScrollOverListView plus a tappable footer, and turns the list's
 * touch callbacks into PullDownListener requests. Releasing the header past its threshold sets a
 * static flag; onTouchEnd consumes that flag to call onRefresh. Scrolling to the bottom or tapping
 * the footer calls onLoadMore once, guarded by loadingMore. finishRefresh and finishLoading post
 * messages to a PullDownHandler, which restores the idle state. The listener has to be set before
 * any touch, since those paths call it without a null check.
 */
package com.telradex.mall.pulldown;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.callback.LoadListener;

/**
 * 带下拉刷新和“加载更多”footer的列表控件
 *  */
public class PullDownView extends LinearLayout implements ScrollOverListener {
	PullDownListener listener;
	LoadListener loadListener;//加载数据监听
	/**
	 * listView footer listView 脚部显示的控件，包含：button 和 progressBar
	 */
	private RelativeLayout footerView;//footer布局
	TextView footerText;//footer底部的more 和 subTitle 
	ProgressBar footerProgress;//加载进度条
	ScrollOverListView listView;//滚屏listView
	/**
	 * Set true when a load-more starts and cleared only by message 5, that is after finishLoading.
	 * While it is true, taps and scrolls start no further load.
	 */
	boolean loadingMore;//是否正在加载更多
	private boolean dragged;
	/**
	 * Written only by setLoading: true after showLoadingFooter, false after showMoreFooter.
	 * canLoadMore requires it to be true.
	 */
	private boolean hasMore;//是否有更多数据
	/**
	 * Raw screen Y at the last touch down; shouldIntercept compares each move against it.
	 */
	private float downY;//按下时的Y轴坐标
	private Handler handler = new PullDownHandler(this);//handler机制
	
	/**
	 * constructor，主要进行的是布局初始化操作
	 * */
	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//布局初始化操作
		this.setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		
		//初始化布局底部footerView
		footerView = (RelativeLayout) inflater.inflate(R.layout.pulldown_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);
		// The footer is inflated once and reused, so removeFooter and addFooter move this same
		// view in and out of the list.
		footerView.setOnClickListener(new FooterClickListener(this));
		
		//初始化布局中间内容ListView
		listView = new ScrollOverListView(context);
		listView.setListener(this);
		listView.setCacheColorHint(0);
		listView.addFooterView(footerView);
		this.addView(listView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}
	
	/**
	 * 切换footer的加载状态
	 * */
	private void setLoading(boolean isLoading) {
		if (isLoading) {
			// setBottomPosition throws if the list has no adapter yet, so showLoadingFooter needs
			// one set first. It also makes the list leave one footer out of its row count.
			listView.setBottomPosition();
			footerProgress.setVisibility(View.VISIBLE);
		} else {
			footerText.setText(getResources().getString(R.string.pulldown_more));
			footerProgress.setVisibility(View.GONE);
		}
		// hasMore mirrors the argument, so switching the footer to idle also turns off
		// scroll-triggered loading.
		this.hasMore = isLoading;
	}

	/** 
	 * 加载更多结束后，通知handler恢复footer状态
	 * */
	public final void finishLoading() {
		// Posting means the footer reset runs on the handler's thread, whichever thread calls
		// this; the handler also clears loadingMore.
		handler.sendEmptyMessage(5);//发送消息
	}
	
	/**
	 * 设置数据加载监听，这个监听要求Activity里面使用PullDownView来展示数据的，
	 * 必须实现控制数据加载的业务控制；同时实现LoadListenr中的回调函数，这样才能
	 * 保证底部下拉刷新出来的事件监听以及正常获取数据
	 * @param loadListener
	 */
	public final void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

	/**
	 * 设置PullDownView的监听，为了进行LoadMore 和下拉刷新的一些基本控制操作
	 * */
	public final void setPullDownListener(PullDownListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean onTouchDown(MotionEvent m) {
		dragged = false;
		downY = m.getRawY();
		return false;
	}

	public final void finishRefresh() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public final boolean shouldIntercept(MotionEvent m) {
		// Consumes the move while dragged is set or the finger is within 10 pixels of where it
		// went down. Down at 400 and a move at 406 gives 6, so the move is intercepted; at 415 it
		// gives 15 and the move is passed on.
		return this.dragged || (int) Math.abs(m.getRawY() - this.downY) < 10;
	}

	/**
	 * 获取一个listView控件
	 * */
	public final ListView getListView() {
		return this.listView;
	}
	
	/**
	 * 是否可以加载更多
	 * */
	@Override
	public final boolean canLoadMore() {
		
		// 需要同时满足这3个条件
		// 1：有更多数据、2：不在加载中、3：列表项未全部显示
		if (this.hasMore && !loadingMore) {
			// Example: first visible 0 and last visible 9 with one footer gives a last position of
			// 8 and a gap of 8. With a count of 12 there are 11 non-footer rows, and 9 >= 11
			// fails, so loading starts. When every row fits on screen, no load is started.
			int gap = this.listView.getFirstVisiblePosition();
			int lastVisiblePosition = this.listView.getLastVisiblePosition() - this.listView.getFooterViewsCount();
			gap = lastVisiblePosition - gap;
			
			if (gap + 1 >= this.listView.getCount() - this.listView.getFooterViewsCount()) {
				return false;
			}
			// Same steps as a footer tap, so both routes share the loadingMore guard.
			this.loadingMore = true;
			this.footerText.setText(this.getResources().getString(R.string.pulldown_more_title));
			this.footerProgress.setVisibility(View.VISIBLE);
			this.listener.onLoadMore();
			return true;
		}
		return false;
	}

	@Override
	public final boolean onTouchEnd() {
		// The flag is static and shared by every ScrollOverListView. It is cleared before
		// onRefresh so that one release triggers one refresh.
		if (ScrollOverListView.pendingRefresh) {
			ScrollOverListView.pendingRefresh = false;
			this.listener.onRefresh();
		}
		return false;
	}
	
	/**
	 * 打开listView的滚动功能，支持滚动动作
	 * */
	public final void enableScroll() {
		this.listView.enabled = true;
	}
	
	/**
	 * 显示一个安卓加载框在foot
	 * 将footerView设置成加载状态
	 * */
	public final void showLoadingFooter() {
		this.footerView.setVisibility(View.VISIBLE);
		this.footerText.setVisibility(View.VISIBLE);
		this.setLoading(true);
	}
	
	/**
	 * 当footerView不在加载状态时，进行的一些操作
	 * */
	public final void showMoreFooter() {
		this.footerView.setVisibility(View.VISIBLE);
		this.footerText.setVisibility(View.VISIBLE);
		this.setLoading(false);
		String mTip = this.getResources().getString(R.string.pulldown_more_title1);
		this.footerText.setText(mTip);
	}
	
	/**
	 * 删除footerView
	 * */
	public final void removeFooter() {
		this.listView.removeFooterView(this.footerView);
	}
	
	/**
	 * 添加footerView
	 * */
	public final void addFooter() {
		this.listView.addFooterView(this.footerView);
	}
	
	/**
	 * 下拉刷新结束后调用，更新空数据状态
	 * */
	@Override
	public final void onRefreshTriggered() {
		// Runs from ScrollOverListView.finishRefresh, which in turn runs when message 3 is
		// handled.
		if(loadListener != null){
			loadListener.updateEmptyState();
		}
	}

	/**
	 * listView加载无数据情况的时候调用此方法
	 * */
	public final void showNoData() {
		listView.showNoData();
	}

	/**
	 * listView加载有数据情况的时候调用此方法
	 * */
	public final void hideNoData() {
		listView.hideNoData();
	}
	
}
