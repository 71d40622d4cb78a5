/*
 * After the user confirms receipt, shows the loading view and starts SetDeliveredTask, which hides
 * that view again when the reply arrives.
 */
package com.telradex.mall.my;

final class ConfirmDeliveryCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final OrderFinishActivity activity;

    @Override
    public final void onConfirm()
    {
        activity.emptyView.showLoading();
        new SetDeliveredTask(this).execute();
    }

    ConfirmDeliveryCallback(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
