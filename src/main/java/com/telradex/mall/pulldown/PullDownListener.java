package com.telradex.mall.pulldown;

/**
 * PullDownView提供相应的Listener给外部类
 * */
public interface PullDownListener {
	
	/**
	 * 加载更多数据
	 * */
	public void onLoadMore();
	
	/**
	 * 下拉刷新数据
	 * */
	public void onRefresh();
	
}
