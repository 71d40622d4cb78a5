/*
 * Applies a pickup address chosen in the chooser: the row's text shows it, and
 * activity.pickUpAddresses records it under the vendor's shop id.
 */
package com.telradex.mall.shoppingcart;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TextView;

import com.telradex.mall.model.CartShop;

final class PickupAddressSelectListener implements DialogInterface.OnClickListener {
    final PickupAddressClickListener parentListener;
    private final TextView addressView;
    private final String[] addresses;
    private final CartShop item;

    PickupAddressSelectListener(PickupAddressClickListener parentListener, TextView addressView, String[] addresses, CartShop item) {
        this.parentListener = parentListener;
        this.addressView = addressView;
        this.addresses = addresses;
        this.item = item;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which is an index into the same array the dialog was built from.
        addressView.setText(addresses[which]);
        Log.e("mVendorItems.getVendorId()", "" + item.getShopId());
        Log.e("pickUplist[which]", "" + addresses[which]);
        // A later pick for the same shop replaces the earlier entry.
        parentListener.adapter.activity.pickUpAddresses.put(item.getShopId(), addresses[which]);
    }
}
