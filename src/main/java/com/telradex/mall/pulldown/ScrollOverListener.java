package com.telradex.mall.pulldown;

import android.view.MotionEvent;

/**
 * 为了监听ListView以及相应响应相应的一些动作机制，提供一些Listener
 * */
public interface ScrollOverListener {
	
	/**
	 * 按下时调用
	 * */
	public boolean onTouchDown(MotionEvent ev);

	/**
	 * 是否拦截本次移动
	 * */
	public boolean shouldIntercept(MotionEvent ev);

	/**
	 * 尝试加载更多，开始加载时返回true
	 * */
	public boolean canLoadMore();

	/**
	 * 下拉释放时调用
	 * */
	public boolean onTouchEnd();

	/**
	 * 下拉刷新结束时调用
	 * */
	public void onRefreshTriggered();
}
