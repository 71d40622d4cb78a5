/*
 * Opens a chooser listing a vendor's pickup addresses when the address text of an order row is
 * tapped. PickupAddressSelectListener handles the choice using the same array, text view and
 * vendor.
 */
package com.telradex.mall.shoppingcart;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telradex.mall.model.CartShop;

final class PickupAddressClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;
    private final String[] addresses;
    private final TextView addressView;
    private final CartShop item;

    PickupAddressClickListener(OrderItemAdapter adapter, String[] addresses, TextView addressView, CartShop item) {
        this.adapter = adapter;
        this.addresses = addresses;
        this.addressView = addressView;
        this.item = item;
    }

    public final void onClick(View view) {
        // Items come from the array built in OrderItemAdapter; with no addresses the dialog shows
        // only its title.
        new AlertDialog.Builder(adapter.activity).setTitle("选择自提地址")
                .setItems(addresses, new PickupAddressSelectListener(this, addressView, addresses, item))
                .show();
    }
}
