/*
 * Closes ShopMainActivity's category popup whenever the view using this listener is clicked.
 */
package com.telradex.mall.shop;

import android.view.View;

final class ShopMainDismissClickListener
    implements View.OnClickListener
{
    final ShopMainActivity activity;
    
    ShopMainDismissClickListener(ShopMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.categoryPopup.dismiss();
    }
}
