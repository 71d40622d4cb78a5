/*
 * Click listener for ShopMainActivity with an empty handler; the stored activity reference is
 * never read.
 */
package com.telradex.mall.shop;

import android.view.View;

final class ShopMainEmptyClickListener
    implements View.OnClickListener
{
    final ShopMainActivity activity;
    
    ShopMainEmptyClickListener(ShopMainActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        // DO NOTHING
    }

}
