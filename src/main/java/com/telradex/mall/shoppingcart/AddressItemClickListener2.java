/*
 * Click handler for one address row; it acts only when the address screen was opened from the
 * order screen, marking the address as changed, storing the clicked address as the selection and
 * going back.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.Address;

final class AddressItemClickListener2 implements View.OnClickListener {
    private final Object item;
    final AddressListAdapter holder;

    AddressItemClickListener2(AddressListAdapter holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (holder.activity.sourceActivity != null
                && holder.activity.sourceActivity.equals("SHOPPINGORDERACTIVITY")) {
            AddressActivity.markAddressChanged(holder.activity);
            // The item is cast to Address here, so the adapter must pass an Address.
            holder.activity.selectedAddress = (Address) item;
            holder.activity.onBackPressed();
        }
    }
}
