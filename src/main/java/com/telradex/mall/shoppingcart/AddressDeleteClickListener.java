/*
 * Starts the delete flow for one row of the address list. A tap opens a confirmation dialog, and
 * confirming hands the same row position to DeleteConfirmHandler, which runs the network delete.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.view.ConfirmDialog;

final class AddressDeleteClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    private final int position;

    AddressDeleteClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // Taps are ignored while a request is in flight. AddressDeleteTask sets this flag before
        // sending and clears it when the response arrives.
        if (!adapter.activity.initialized) {
            ConfirmDialog dialog = new ConfirmDialog(adapter.activity,
                    adapter.activity.getString(R.string.diaglog_address_del),
                    adapter.activity.getString(R.string.diaglog_button_cancel),
                    adapter.activity.getString(R.string.diaglog_button_yes),
                    new DeleteConfirmHandler(this, position));
            // Window features must be requested before the dialog's content is created, so this
            // call comes before show().
            dialog.requestWindowFeature(1);
            dialog.show();
        }
    }
}
