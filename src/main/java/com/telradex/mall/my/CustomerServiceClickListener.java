/*
 * Click handler that opens the customer-service activity from the order-detail screen with no
 * extras, so nothing about the current order is passed.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.common.KfActivity;

final class CustomerServiceClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, KfActivity.class));
    }

    CustomerServiceClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
