/*
 * Keeps every link inside the detail WebView by loading it there.
 */
package com.telradex.mall.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 商品详情图文页的WebViewClient：链接在同一个WebView中打开
 */
final class ProductDetailWebViewClient extends WebViewClient {

    ProductDetailWebViewClient(ProductDetailFragment fragment) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loadUrl tells the WebView that the app has handled the navigation,
        // so the page stays in this view.
        return true;
    }
}
