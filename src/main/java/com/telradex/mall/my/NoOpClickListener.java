/*
 * Click handler for the order-detail screen whose onClick does nothing, so a view it is attached
 * to swallows clicks.
 */
package com.telradex.mall.my;

import android.view.View;

final class NoOpClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
    }

    NoOpClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
