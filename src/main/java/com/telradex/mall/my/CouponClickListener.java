/*
 * Claims a coupon rule when its row is tapped: unless the coupon screen already has reloadNeeded
 * set, it shows loading, sends the rule id to the ImmediatelyReceive endpoint through the screen's
 * requester, then calls WaitGetCoupon.markReloadNeeded.
 */
package com.telradex.mall.my;

import android.view.View;

import com.telradex.mall.model.CouponRule;

import java.util.HashMap;

final class CouponClickListener implements View.OnClickListener {

    CouponClickListener(final CouponListAdapter s, final CouponRule r) {
        mActivity = s;
        coupon = r;
    }

    // ============================================================================================
    @Override
    public final void onClick(final View arg0) {
        // While reloadNeeded is set, taps do nothing, so repeated taps send no further claims as
        // long as the flag stays set.
        if (!mActivity.mActivity.reloadNeeded) {
            mActivity.mActivity.emptyView.showLoading();
            HashMap<String, String> param = new HashMap<String, String>();
            String ruleId = coupon.getRuleId();
            param.put("ruleId", ruleId);
            mActivity.mActivity.requester.loadShopStatus(
                    "http://www.shop.example/", "ApiCoupon/ImmediatelyReceive",
                    param);
            WaitGetCoupon.markReloadNeeded(mActivity.mActivity);
        }
    }

    // ============================================================================================

    final CouponListAdapter mActivity;
    private final CouponRule coupon;
}
