/*
 * Keeps link navigation inside WebViewActivity's WebView; the page start, finish and error
 * callbacks keep WebViewClient's default behaviour.
 */
package com.telradex.mall.shoppingcart;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps each link in this view rather than handing
        // it to another app.
        view.loadUrl(url);
        return true;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
