/*
 * Runs the end of a refresh or load-more on the thread whose looper was current when the view was
 * built. Message 3 returns the list header to idle. Message 5 updates the empty state, clears
 * loadingMore and puts the footer back to its idle text with the spinner hidden.
 */
package com.telradex.mall.pulldown;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telradex.mall.R;

/**
 * 处理PullDownView的刷新和加载完成消息
 */
final class PullDownHandler extends Handler {
	final PullDownView view;

	PullDownHandler(PullDownView view) {
		this.view = view;
	}

	/**
	 * 利用handler机制
	 * 在消息机制中去通知PullDownView处理相关事件
	 * */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:// header finish refresh
			this.view.listView.finishRefresh();
			break;
		case 5:// more Data Load finish refresh
			if(view.loadListener != null){
				view.loadListener.updateEmptyState();
			}
			this.view.loadingMore = false;
			this.view.footerText.setText(this.view.getResources().getString(R.string.pulldown_more));
			this.view.footerProgress.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
