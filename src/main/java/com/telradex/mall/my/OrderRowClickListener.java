/*
 * Opens the detail screen for the bound order when its row or one of its thumbnails is tapped;
 * openOrderDetail performs the refreshing check.
 */
package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.model.OrderInfo;

final class OrderRowClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderInfo order;

    OrderRowClickListener(final OrderAdapter instrument, final OrderInfo order) {
        adapter = instrument;
        this.order = order;
    }
    @Override
    public final void onClick(final View v) {
        OrderAdapter.openOrderDetail(adapter, order.getOrderId(), order.getStatus());
    }
}
