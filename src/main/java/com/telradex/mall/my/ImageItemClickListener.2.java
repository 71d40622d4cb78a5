package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.model.OrderInfo;

/**
 * A thumbnail tap opens the order detail; openOrderDetail itself skips it while refreshing.
 */
final class ImageItemClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderInfo order;

    ImageItemClickListener(final OrderAdapter instrument, final OrderInfo order) {
        adapter = instrument;
        this.order = order;
    }
    @Override
    public final void onClick(final View v) {
        OrderAdapter.openOrderDetail(adapter, order.getOrderId(), order.getStatus());
    }
}
