/*
 * Runs once the user confirms deletion. It posts the activity's order id to the
 * customer-delete-status endpoint and shows the loading view. The reply comes back through the
 * activity's request object.
 */
package com.telradex.mall.my;

import java.util.HashMap;

final class DeleteOrderCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final OrderFinishActivity activity;

    @Override
    public final void onConfirm()
    {
        java.util.HashMap hashmap = new HashMap();
        hashmap.put("orderId", activity.orderId);
        activity.emptyView.showLoading();
        activity.request.requestResultOne("http://www.shop.example/", "ApiOrder/SetCustomerDeleteStatus", hashmap);
    }

    DeleteOrderCallback(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
