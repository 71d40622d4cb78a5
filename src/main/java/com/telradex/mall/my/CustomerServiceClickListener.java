package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

/**
 * 评价晒单: opens EvaluationList for this order (extra DDID), as the order list's evaluate button
 * does.
 */
final class CustomerServiceClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, EvaluationList.class).putExtra("DDID", activity.orderId));
    }

    CustomerServiceClickListener(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }
}
