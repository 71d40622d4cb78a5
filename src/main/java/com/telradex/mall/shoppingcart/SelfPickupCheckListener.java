/*
 * Counterpart of FastCheckChangeListener for the self-pickup checkbox of one vendor row. Checking
 * it unchecks the other box, records order_zt as the vendor's shipping method and takes the
 * vendor's freight off the activity's shippingFee. Unchecking it re-checks the other box, whose
 * listener adds the freight back. refreshPayAmount runs on both paths.
 */
package com.telradex.mall.shoppingcart;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telradex.mall.R;
import com.telradex.mall.model.CartShop;

final class SelfPickupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderItemAdapter adapter;
    private final CheckBox checkBox;
    private final CartShop item;
    private final int position;

    SelfPickupCheckListener(OrderItemAdapter adapter, CheckBox checkBox, CartShop item, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other box first runs its listener, which re-checks this box without a
            // new event and refreshes the amount using the old fee.
            checkBox.setChecked(false);
            adapter.activity.shippingMethods.put(item.getShopId(), adapter.activity.getString(R.string.order_zt));

            // The ¥ sign is removed before parsing. For example, fee "15.0" minus freight "¥5"
            // gives 10.0, stored back as "10.0".
            double shippingFee = Double.parseDouble(adapter.activity.shippingFee)
                    - Double.parseDouble(adapter.activity.vendors.get(position).getFreight().replaceAll("¥", ""));
            adapter.activity.shippingFee = String.valueOf(shippingFee);

        } else {
            checkBox.setChecked(true);
        }
        adapter.activity.refreshPayAmount();
    }
}
