package com.telradex.mall.view;

/**
 * ScrollViewContainer状态改变监听器
 */
public abstract interface StateListener {

    /**
     * 监听ScrollViewContainer状态的改变
     * @param isOpened true 表示已滚动到第二个视图
     */
	void onStateChanged(boolean isOpened);
}
