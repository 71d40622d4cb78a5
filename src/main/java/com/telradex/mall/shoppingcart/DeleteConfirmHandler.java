/*
 * Runs when the address delete dialog is confirmed. It shows the loading view and starts
 * AddressDeleteTask for the row position carried from AddressDeleteClickListener; the task reaches
 * the activity through this parent chain.
 */
package com.telradex.mall.shoppingcart;

import com.telradex.mall.callback.ConfirmCallback;

final class DeleteConfirmHandler implements ConfirmCallback {
    final AddressDeleteClickListener parent;
    private final int position;

    DeleteConfirmHandler(AddressDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public final void onConfirm() {
        parent.adapter.activity.emptyView.showLoading();
        new AddressDeleteTask(this, position).execute();
    }
}
