package com.telradex.mall.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 每隔2毫秒执行一次定时任务
 * 
 */
final class ScrollTimer {

	private Timer timer;
	private ScrollTask task;

	private Handler handler;
	
	final ScrollViewContainer container;
	/**
	 * ScrollTimer构造器
	 * 
	 * @param handler
	 *            通过handler来执行更新UI任务
	 */
	public ScrollTimer(ScrollViewContainer container,Handler handler) {
		super();
		this.container = container;
		this.handler = handler;
	}

	/**
	 * 开始定时任务
	 */
	public final void startTask() {
		// The previous task is cancelled first so that two tasks never post ticks together and
		// double the scroll speed.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer == null) {
			timer = new Timer();
		}
		task = new ScrollTask(this, handler);
		// The first run is immediate and it repeats every 2 ms on the Timer thread.
		timer.schedule(task, 0L, 2L);
	}

	/**
	 * 停止定时任务
	 */
	public final void stopTask() {
		// The task and the Timer thread are cancelled. A new Timer is created on the next start.
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
