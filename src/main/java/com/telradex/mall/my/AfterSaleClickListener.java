package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

final class AfterSaleClickListener
    implements android.view.View.OnClickListener
{
    final AfterSaleAdapter adapter;

    @Override
    public final void onClick(View view)
    {
       Intent intent=new Intent(adapter.activity, ApplicationAfterSale.class);
       adapter.activity.startActivity(intent);
    }

    AfterSaleClickListener(AfterSaleAdapter afteradapter)
    {
        adapter = afteradapter;
    }
}
