/*
 * Closes the coupon screen when its back control is tapped, by finishing the activity passed in.
 */
package com.telradex.mall.my;

import android.view.View;

/*代金券返回按钮点击*/
final class BackClickListener2 implements View.OnClickListener {

    BackClickListener2(final MyCoupon activity) {
        mActiviy = activity;
    }

    @Override
    public final void onClick(final View v) {
        mActiviy.finish();
    }

    final MyCoupon mActiviy;
}
