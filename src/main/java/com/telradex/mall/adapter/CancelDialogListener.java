/*
 * Handles the confirm button of the removal dialog raised by a long press on a product row. It
 * shows the adapter's loading overlay on a transparent background, then starts the delete task for
 * the hosting screen: one task for the wishlist screen, another for the browse-record screen.
 */
package com.telradex.mall.adapter;

import com.telradex.mall.R;
import com.telradex.mall.callback.ConfirmCallback;
import com.telradex.mall.my.BrowseRecordActivity;
import com.telradex.mall.my.CollectionProductActivity;

final class CancelDialogListener implements ConfirmCallback {
        /**
         * Gives the delete tasks a path to the adapter, its item list and its empty view.
         */
        final ProductItemLongClickListener parent;
        private final int position;

        CancelDialogListener(ProductItemLongClickListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        public final void onConfirm() {
            parent.adapter.emptyView.showLoading();
            parent.adapter.emptyView
                    .setLoadBackground(parent.adapter.activity.getResources()
                            .getColor(R.color.transparent));
            if (parent.adapter.activity instanceof CollectionProductActivity) {
                new DelWishlistTask(this, position).execute();
            } else if (parent.adapter.activity instanceof BrowseRecordActivity) {
                new DelBrowseRecordTask(this, position).execute();
            }
        }
    }
