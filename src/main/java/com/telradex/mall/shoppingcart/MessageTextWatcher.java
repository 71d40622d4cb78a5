/*
 * Keeps activity.remarks in step with the buyer's message for one vendor.
 */
package com.telradex.mall.shoppingcart;

import android.text.Editable;
import android.text.TextWatcher;

import com.telradex.mall.model.CartShop;

final class MessageTextWatcher implements TextWatcher {
    final OrderItemAdapter adapter;
    private final CartShop item;

    MessageTextWatcher(OrderItemAdapter adapter, CartShop item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // Stored under the shop id after every edit, replacing the earlier text. Clearing the box
        // stores an empty string rather than removing the key.
        adapter.activity.remarks.put(item.getShopId(), s.toString());
    }
}
