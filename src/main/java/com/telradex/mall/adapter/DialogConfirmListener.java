/*
 * Confirm action of the remove-favorite dialog. It covers the favorites list with the adapter's
 * loading view on a transparent background, then starts DeleteFavoriteShopTask for the row
 * position captured at the long press.
 */
package com.telradex.mall.adapter;

import com.telradex.mall.R;
import com.telradex.mall.callback.ConfirmCallback;

final class DialogConfirmListener implements ConfirmCallback {
    final FavoriteLongClickListener parentListener;
    private final int position;

    DialogConfirmListener(FavoriteLongClickListener parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }


    @Override
    public final void onConfirm() {

        parentListener.adapter.emptyView.showLoading();
        parentListener.adapter.emptyView.setLoadBackground(this.parentListener.adapter.activity.getResources().getColor(R.color.transparent));
        new DeleteFavoriteShopTask(this, this.position).execute();

    }
}
