/*
 * Click handler that opens the order-detail activity's delete-order dialog through the static
 * showDeleteDialog helper.
 */
package com.telradex.mall.my;

import android.view.View;

final class CloseClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        OrderFinishActivity.showDeleteDialog(activity);
    }

    CloseClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
