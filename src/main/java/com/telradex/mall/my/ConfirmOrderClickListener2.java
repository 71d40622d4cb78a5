/*
 * Starts payment for a pending order when its pay button is tapped. The tap is dropped while the
 * activity is refreshing, or when any item of the order is flagged as a disabled product.
 * Otherwise the activity enters its refreshing state and shows its loading view on a transparent
 * background. The order id is then posted to the activity's order presenter as a payment request.
 */
package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.model.OrderItem;

import java.util.ArrayList;
import java.util.HashMap;

final class ConfirmOrderClickListener2 implements View.OnClickListener {
    final OrderAdapter adapter;
    private final ArrayList<OrderItem> items;
    private final OrderInfo order;

    ConfirmOrderClickListener2(final OrderAdapter instrument, 
            final ArrayList<OrderItem> items, final OrderInfo order) {
        adapter = instrument;
        this.items = items;
        this.order = order;
    }
    @Override
    public final void onClick(final View v) {
        if (!adapter.activity.refreshing) {
            // Orders holding a disabled product cannot be confirmed
            for (int i = 0; i < items.size(); i++) {
                // The flag is a string, and only a non-null value equal to "true" in any letter
                // case blocks the order.
                if (items.get(i).getProductDisable() != null
                        && items.get(i).getProductDisable().equalsIgnoreCase("true")) {
                    return;
                }
            }
            // refreshing is set first, then the loading view goes up before the post, so it
            // is already visible when the presenter reports back.
            adapter.activity.refreshing = true;
            adapter.activity.emptyView.showLoading();
            adapter.activity.emptyView.setLoadBackground(adapter.activity.getResources().
                    getColor(R.color.transparent));
            HashMap<String, String> data = new HashMap<String, String>();
            // Only this one order's id is sent, under the "orderids" key.
            data.put("orderids", order.getOrderId());
            adapter.activity.orderPresenter.requestPayments("http://www.mall.example/",
                    "ApiCheckout/ConfirmOrdersNew", data);

        }
    }
}
