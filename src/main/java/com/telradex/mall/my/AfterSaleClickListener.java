/*
 * Opens the customer-service activity from an after-sale list entry. The adapter's activity is
 * both the context and the launcher, and nothing about the clicked item is passed along.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.common.KfActivity;

final class AfterSaleClickListener
    implements android.view.View.OnClickListener
{
    final AfterSaleAdapter adapter;

    @Override
    public final void onClick(View view)
    {
       Intent intent=new Intent(adapter.activity, KfActivity.class);
       adapter.activity.startActivity(intent);
    }

    AfterSaleClickListener(AfterSaleAdapter afteradapter)
    {
        adapter = afteradapter;
    }
}
