/*
 * Runs on the Timer's background thread and only posts an empty message. The UI update therefore
 * happens in the handler on the handler's own thread.
 */
package com.telradex.mall.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 通过handler来执行更新UI的任务
 * 
 */
final class ScrollTask extends TimerTask {

	final ScrollTimer owner;
	private Handler handler;
	
	/**
	 * ScrollTask构造器
	 * 
	 * @param owner
	 *            ScrollTimer实例
	 * 
	 * @param handler
	 *            通过handler来执行更新UI任务
	 */
	public ScrollTask(ScrollTimer owner, Handler handler) {
		super();
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.obtainMessage().sendToTarget();
	}
}
