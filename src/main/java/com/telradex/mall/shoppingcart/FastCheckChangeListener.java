/*
 * Reacts to the order_kd shipping checkbox of one vendor row, which OrderItemAdapter pairs with
 * the self-pickup checkbox handled by SelfPickupCheckListener. Checking it unchecks the pickup
 * box, records order_kd as the vendor's shipping method and adds the vendor's freight to the
 * activity's running shippingFee. Unchecking it re-checks the pickup box. refreshPayAmount runs on
 * both paths.
 */
package com.telradex.mall.shoppingcart;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telradex.mall.R;
import com.telradex.mall.model.CartShop;

final class FastCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final OrderItemAdapter adapter;
    private final CheckBox checkBox;
    private final CartShop item;
    private final int position;

    FastCheckChangeListener(OrderItemAdapter adapter, CheckBox checkBox, CartShop item, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.item = item;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // If the pickup box was checked, setChecked(false) runs SelfPickupCheckListener
            // synchronously. That call re-checks this box without a new event and refreshes the
            // amount before the fee below changes.
            checkBox.setChecked(false);
            adapter.activity.shippingMethods.put(item.getShopId(), adapter.activity.getString(R.string.order_kd));

            // The freight string has ¥ removed before parsing. For example, fee "10.0" plus
            // freight "¥5" gives 15.0, stored back as "15.0".
            double shippingFee = Double.parseDouble(adapter.activity.shippingFee)
                    + Double.parseDouble(adapter.activity.vendors.get(position).getFreight().replaceAll("¥", ""));
            adapter.activity.shippingFee = String.valueOf(shippingFee);

        } else {
            // Keeps one of the two boxes checked. Re-checking the pickup box runs its listener,
            // which subtracts the freight.
            checkBox.setChecked(true);
        }
        adapter.activity.refreshPayAmount();
    }
}
