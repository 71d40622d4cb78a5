/*
 * Handles a tap on the delete icon of an order in "Complete" status: unless the activity is
 * refreshing, it passes the bound order to the activity's showDeleteOrderDialog.
 */
package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.model.OrderInfo;

final class CompleteOrderDetailClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderInfo order;

    CompleteOrderDetailClickListener(final OrderAdapter instrument, final OrderInfo order) {
        adapter = instrument;
        this.order = order;
    }
    @Override
    public final void onClick(final View v) {
        if (!adapter.activity.refreshing) {
            adapter.activity.showDeleteOrderDialog(order);
        }
    }
}
