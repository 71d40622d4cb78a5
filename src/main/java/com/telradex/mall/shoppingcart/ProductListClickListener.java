/*
 * Opens ProductListOrder with the full item list of the tapped vendor row.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.model.CartShop;

import java.io.Serializable;

final class ProductListClickListener implements View.OnClickListener {
    final OrderItemAdapter adapter;
    private final CartShop item;

    ProductListClickListener(OrderItemAdapter adapter, CartShop item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ProductListOrder.class);
        Bundle bundle = new Bundle();
        // The list from itemsByVendor is cast to Serializable, so it must be a serializable type
        // such as ArrayList, and the receiving activity has to read it under the key ProItem. A
        // shop id with no entry puts null.
        bundle.putSerializable("ProItem", (Serializable) adapter.activity.itemsByVendor.get(item.getShopId()));
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
