/*
 * Click handler that, like CloseClickListener, opens the order-detail activity's delete-order
 * dialog through the static showDeleteDialog helper.
 */
package com.telradex.mall.my;

import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        OrderFinishActivity.showDeleteDialog(activity);
    }

    DismissClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
