/*
 * WebViewClient for the customer-service page. Its page start, finish and error callbacks only
 * defer to the base class. shouldOverrideUrlLoading decides for each link whether the WebView, the
 * dialer or another app handles it.
 */
package com.telradex.mall.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class KfWebViewClient extends WebViewClient
{

	final KfActivity activity;

	KfWebViewClient(KfActivity activity)
	{
		super();
		this.activity = activity;
	}


	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * 此处实现点击打开新网页，当前WebVIew跳转到新的网页；tel链接或无协议的号码打开拨号界面，其他链接交给系统打开
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String uri)
	{
		// A null or empty link skips every branch and reaches return true, so nothing is loaded.
		if (uri != null && uri.length() != 0)
		{
			String scheme = Uri.parse(uri).getScheme();
			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
			{
				view.loadUrl(uri);
			} else if (scheme == null || "tel".equalsIgnoreCase(scheme))
			{
				// With no scheme the text is taken as a bare number, so "123 456" becomes
				// "tel:123456"; a tel: link only has its spaces removed and is used as is.
				String number = uri.replace(" ", "");
				Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse(scheme == null ? "tel:"
						+ number : number));
				// 打开拨号界面
				activity.startActivity(in);
			} else
			{
				try
				{
					// Any other scheme is handed to the system; if no app can open it, the
					// exception is only logged.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				} catch (ActivityNotFoundException e)
				{
					// 没有能打开该链接的应用
					e.printStackTrace();
				}
			}
		}
		// Returning true for every link stops the WebView from loading it on its own; http and
		// https links load only through the explicit loadUrl above.
		return true;
	}

}
