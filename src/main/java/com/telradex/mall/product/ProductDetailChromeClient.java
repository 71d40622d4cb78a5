/*
 * Moves the detail fragment's progress bar with the WebView's load progress, reaching into the
 * fragment's progressBar field, which must exist before the first page loads.
 */
package com.telradex.mall.product;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 商品详情图文页的WebChromeClient，负责更新加载进度条
 */
final class ProductDetailChromeClient extends WebChromeClient {

    final ProductDetailFragment fragment;

    ProductDetailChromeClient(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // 100 means the page has finished loading, so the bar is hidden; any lower value shows it
        // again, which covers a link followed later in the same WebView.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            if (fragment.progressBar.getVisibility() != View.VISIBLE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
