/*
 * Mirrors the WebView's load progress onto the owning KfActivity's progressBar, which it reads
 * directly as a package field.
 */
package com.telradex.mall.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 客服页面的WebChromeClient，负责更新加载进度条
 */
final class KfWebChromeClient extends WebChromeClient
{

	final KfActivity activity;

	KfWebChromeClient(KfActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * 主要代码是实现网页进度条
	 */
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// 100 means loading has finished, so the bar is removed; any lower value shows the bar and
		// sets it, for example 40 sets it to 40.
		if (newProgress == 100)
		{
			activity.progressBar.setVisibility(View.GONE);
		} else
		{

			if (activity.progressBar.getVisibility() != View.VISIBLE)
			{
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

}
