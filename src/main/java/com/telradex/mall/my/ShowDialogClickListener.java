/*
 * Click handler that opens the order-detail activity's cancel-order dialog through the static
 * showCancelDialog helper.
 */
package com.telradex.mall.my;

import android.view.View;

final class ShowDialogClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        OrderFinishActivity.showCancelDialog(activity);
    }

    ShowDialogClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
