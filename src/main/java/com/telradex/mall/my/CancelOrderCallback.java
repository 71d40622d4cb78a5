/*
 * Runs after the user confirms a cancel. It sends the activity's current order id to the
 * cancel-order endpoint and shows the loading view. The reply is handled through the activity's
 * request object.
 */
package com.telradex.mall.my;

import java.util.HashMap;

final class CancelOrderCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final OrderFinishActivity activity;

    @Override
    public final void onConfirm()
    {
        java.util.HashMap hashmap = new HashMap();
        hashmap.put("orderId", activity.orderId);
        activity.emptyView.showLoading();
        activity.request.requestResultTwo("http://www.shop.example/", "ApiOrder/CancelOrder", hashmap);
    }

    CancelOrderCallback(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
