/*
 * Dismisses ShopMainActivity's category popup when a touch is reported as outside the window, and
 * returns true for that touch. Every other touch returns false so normal handling continues.
 */
package com.telradex.mall.shop;

import android.view.MotionEvent;
import android.view.View;

final class ShopMainOutsideTouchListener
    implements View.OnTouchListener
{
    final ShopMainActivity activity;
    
    ShopMainOutsideTouchListener(ShopMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            activity.categoryPopup.dismiss();
            return true;
        }
        return false;
    }
}
