/*
 * Shows the page passed in the "PAYURL" extra inside a WebView under a titled bar. JavaScript,
 * file access and DOM storage are switched on before loading. WebViewClientImpl and
 * ProgressChromeClient are both given this activity, and the latter can reach the progressBar
 * field. The layout comes from the getLayoutId override, because onCreate never calls
 * setContentView itself.
 */
package com.telradex.mall.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;

public class WebViewActivity extends UIBaseActivity{
	private String payUrl;
	private WebView webView;
	ProgressBar progressBar;
	@Override
	public final int getLayoutId() {
		return R.layout.webview;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.showLeftHideRight(true);
		this.setTitleText(R.string.shouyintai, this.getResources().getColor(R.color.black));
		this.setTitleBarColor(this.getResources().getColor(R.color.title_gray));
		this.setLeftButtonBackground(R.drawable.left_arrow);
		payUrl = this.getIntent().getStringExtra("PAYURL");
		 progressBar = (ProgressBar)findViewById(R.id.myProgressBar);
		webView = (WebView)findViewById(R.id.webView1);
        // Settings must be applied before loadUrl, because they take effect for the page being
        // loaded.
        WebSettings settings = webView.getSettings();  
        settings.setJavaScriptEnabled(true);  
        settings.setAllowFileAccess(true); 
        settings.setDomStorageEnabled(true);
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);  
        webView.setWebViewClient(webViewClient);  
        webView.setWebChromeClient(new ProgressChromeClient(this));  
		webView.loadUrl(payUrl);
	}
	@Override
	public void onClickRight(View v) {
		
	}

}
