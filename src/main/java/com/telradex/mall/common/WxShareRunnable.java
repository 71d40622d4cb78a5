/*
 * Captures the six share arguments when built and passes them unchanged to the fragment's
 * sendWebpage when run, so the call can be handed to a worker thread.
 */
package com.telradex.mall.common;

/**
 * 分享网页到微信的后台任务：分享图标要从网络下载，不能在主线程上进行。
 */
final class WxShareRunnable implements Runnable {

	final WxFramgent activity;
	private final String title;
	private final String desc;
	private final boolean toTimeline;
	private final String webpageUrl;
	private final String bitmapUrl;

	WxShareRunnable(WxFramgent activity, String title, String desc, boolean toTimeline, String webpageUrl, String bitmapUrl) {
		this.activity = activity;
		this.title = title;
		this.desc = desc;
		this.toTimeline = toTimeline;
		this.webpageUrl = webpageUrl;
		this.bitmapUrl = bitmapUrl;
	}

	@Override
	public final void run() {
		activity.sendWebpage(title, desc, toTimeline, webpageUrl, bitmapUrl);
	}
}
