/*
 * Touch listener for the detail WebView that never consumes an event, so the WebView handles every
 * touch itself.
 */
package com.telradex.mall.product;

import android.view.MotionEvent;
import android.view.View;

/**
 * 图文详情WebView的触摸监听。上下两页的切换由ScrollViewContainer和它给两个ScrollView设的监听完成，
 * 这里返回false，让WebView自己处理触摸。
 */
final class ProductDetailTouchListener implements View.OnTouchListener {

    ProductDetailTouchListener(ProductDetailFragment fragment) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
