/*
 * Opens ShopMainActivity for the shop behind an order when the row's top bar is tapped, passing
 * the order's shop id as the "shopId" extra. Taps are ignored while the activity is refreshing.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.shop.ShopMainActivity;

final class ShopClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final OrderInfo order;

    ShopClickListener(final OrderAdapter instrument, final OrderInfo order) {
        adapter = instrument;
        this.order = order;
    }

    @Override
    public final void onClick(final View v) {
        if (!adapter.activity.refreshing) {
            Intent intent = new Intent(adapter.activity,
                    ShopMainActivity.class);
            intent.putExtra("shopId", order.getShopId());
            adapter.activity.startActivity(intent);
        }
    }

}
