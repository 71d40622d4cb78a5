/*
 * Click handler for order rows that reads the activity's refreshing flag and takes no action in
 * either case.
 */
package com.telradex.mall.my;

import android.view.View;

final class DisabledOrderClickListener
    implements android.view.View.OnClickListener
{
    final OrderAdapter holder;

    @Override
    public final void onClick(View view)
    {
        if (holder.activity.refreshing) { }
    }

    DisabledOrderClickListener(OrderAdapter orderadapter)
    {
        holder = orderadapter;
    }
}
