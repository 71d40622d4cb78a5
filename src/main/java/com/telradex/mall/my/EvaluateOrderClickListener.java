/*
 * Opens the EvaluationList screen for a completed order when its evaluate button is tapped,
 * passing the order id under the "DDID" extra; taps are ignored while the activity is refreshing.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.OrderInfo;

final class EvaluateOrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderInfo order;

    EvaluateOrderClickListener(final OrderAdapter instrument, final OrderInfo order) {
        adapter = instrument;
        this.order = order;
    }
    @Override
    public final void onClick(final View v) {
        if (!adapter.activity.refreshing) {
            Intent intent = new Intent(adapter.activity,
                    EvaluationList.class);
            intent.putExtra("DDID", order.getOrderId());
            adapter.activity.startActivity(intent);
        }
    }
}
