/*
 * Click handler bound to one order that asks the order-list activity to show a confirmation for
 * it. Clicks are ignored while that activity is refreshing.
 */
package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.model.OrderInfo;

final class OrderClickListener
    implements android.view.View.OnClickListener
{
    final OrderAdapter holder;
    private final OrderInfo order;

    @Override
    public final void onClick(View view)
    {
        if (!holder.activity.refreshing)
        {
            holder.activity.showConfirmDialog(order);
        }
    }

    OrderClickListener(OrderAdapter orderadapter, OrderInfo orderinfo)
    {
        holder = orderadapter;
        order = orderinfo;
    }
}
