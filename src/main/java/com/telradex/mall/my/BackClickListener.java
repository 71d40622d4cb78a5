/*
 * Click handler that runs the order-detail activity's normal back behavior, the same as the system
 * back key.
 */
package com.telradex.mall.my;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }

    BackClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
