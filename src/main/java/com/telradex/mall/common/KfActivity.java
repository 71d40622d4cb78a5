/*
 * Customer-service screen built on UIBaseActivity's title bar. It loads a page into a WebView
 * whose two clients both receive this activity: KfWebChromeClient drives progressBar and
 * KfWebViewClient routes tapped links.
 */
package com.telradex.mall.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;

public class KfActivity extends UIBaseActivity
{
	private String url;
	/**
	 * Package-private because KfWebChromeClient reads it; it is assigned before loadUrl, so
	 * progress callbacks find it set.
	 */
	ProgressBar progressBar;
	private WebView webView;

	@Override
	public final int getLayoutId()
	{
		return R.layout.webview;
	}

	@Override
	public void onClickRight(View v)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 初始化标题栏
		this.showLeftHideRight(true);
		this.setTitleText(R.string.aftersafe_shkf, getResources().getColor(
				R.color.black));
		this.setTitleBarColor(getResources().getColor(R.color.title_gray));
		this.setLeftButtonBackground(R.drawable.left_arrow);

		url = BaseApi.serverUrl("http://www.mall.example/Content/customerService/CustomerService.html");
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (WebView) findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		// JavaScript and DOM storage are on for the page, and file access is off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setDomStorageEnabled(true);
		KfWebViewClient webViewClient = new KfWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new KfWebChromeClient(this));
		webView.loadUrl(url);
	}
}
