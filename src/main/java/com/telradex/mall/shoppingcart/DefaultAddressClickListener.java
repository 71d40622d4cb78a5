/*
 * Handles a tap on the default-address checkbox of one address row. While the activity's busy flag
 * is set, the tap is undone by restoring the box from the row's own default flag. Otherwise the
 * loading view is shown and SelectAddressTask runs for that position.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.widget.CheckBox;

final class DefaultAddressClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    private final int position;

    DefaultAddressClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        if (adapter.activity.initialized) {
            // Only a case-insensitive "true" restores a checked box; null or any other value
            // leaves it unchecked.
            if (adapter.activity.addresses.get(position).getIsDefaultShippingAddress() != null &&
                    adapter.activity.addresses.get(position).getIsDefaultShippingAddress().equalsIgnoreCase("true")) {
                ((CheckBox) v).setChecked(true);
            } else {
                ((CheckBox) v).setChecked(false);
            }
        } else {
            adapter.activity.emptyView.showLoading();
            new SelectAddressTask(this, position).execute();
        }
    }
}
