/*
 * Runs when the user confirms deleting an order: it shows the order screen's empty view as loading
 * over a transparent background, then starts a DeleteOrderTask for that order.
 */
package com.telradex.mall.my;

import com.telradex.mall.R;
import com.telradex.mall.callback.ConfirmCallback;
import com.telradex.mall.model.OrderInfo;

final class DeleteOrderListener implements ConfirmCallback {
    
    DeleteOrderListener(final MyOrderActivity s, final OrderInfo info) {
        mActivity = s;
        order = info;
    }

    @Override
    public final void onConfirm() {
        mActivity.emptyView.showLoading();
        mActivity.emptyView.setLoadBackground(mActivity.getResources().getColor(
                R.color.transparent));
        new DeleteOrderTask(this, order).execute();
    }

    // ============================================================================================

    final MyOrderActivity mActivity;
    private final OrderInfo order;
}
