/*
 * Sends the activity's order id under the "orderids" key to the confirm-orders endpoint and shows
 * the loading view. The reply is handled through the activity's request object rather than here.
 */
package com.telradex.mall.my;

import android.view.View;

import java.util.HashMap;

final class ConfirmOrderClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        java.util.HashMap hashmap = new HashMap();

        hashmap.put("orderids", activity.orderId);
        activity.emptyView.showLoading();
        activity.request.requestPlain("http://www.shop.example/", "ApiCheckout/ConfirmOrdersNew", hashmap);
    }

    ConfirmOrderClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
