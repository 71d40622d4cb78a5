/*
 * Shows an ad page in a WebView, loading the URL passed in the "code" intent extra. The title bar
 * has a back arrow that closes the screen.
 */
package com.telradex.mall.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;

/**
 * 广告
 */
public class HomeAdaActivity extends UIBaseActivity implements View.OnClickListener {
    private String url;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.home_ada_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("code");
        webView = (WebView) findViewById(R.id.home_ada_layout_webView);
        progressBar=(ProgressBar)findViewById(R.id.home_ada_layout_myProgressBar);
        // Both custom clients are attached before any URL is loaded, so they see the first page
        // load.
        AdWebViewClient webViewClient = new AdWebViewClient(this);
        webView.setWebChromeClient(new AdWebChromeClient(HomeAdaActivity.this));
        webView.setWebViewClient(webViewClient);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Pages are laid out in a single column without the wide viewport, and JavaScript is
        // enabled for them.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setJavaScriptEnabled(true);
        showLeftHideRight(true);
        setTitleText(R.string.home_ada, getResources().getColor(R.color.black));
        setTitleBarColor(getResources().getColor(R.color.white));
        setLeftButtonBackground(R.drawable.left_arrow);
        // Without a "code" extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }


    @Override
    public void onClickLeft(View v) {//左侧按钮点击
        onBackPressed();
    }

    @Override
    public void onClickRight(View v) {//右侧按钮点击

    }

    @Override
    public void onClick(View v) {//主要控件的点击
        switch (v.getId()) {

        }
    }


}
