/*
 * Click handler that asks the order-detail activity to show its confirmation dialog, through the
 * static showConfirmDialog helper.
 */
package com.telradex.mall.my;

import android.view.View;

final class ActionClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        OrderFinishActivity.showConfirmDialog(activity);
    }

    ActionClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
