/*
 * Opens ShopMainActivity for a favorite row and passes that row's VendorInfo id as the "shopId"
 * extra.
 */
package com.telradex.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.VendorInfo;
import com.telradex.mall.shop.ShopMainActivity;

final class ShopFavoriteClickListener implements View.OnClickListener {

    final ShopFavoriteAdapter owner;
    private final int position;

    ShopFavoriteClickListener(ShopFavoriteAdapter shopFavoriteAdapter, int position) {
        owner = shopFavoriteAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, ShopMainActivity.class);
        // The item is read from the adapter's list at click time, so it comes from whatever list
        // setItems last installed.
        intent.putExtra("shopId", ((VendorInfo) owner.items.get(position)).getId());
        owner.activity.startActivity(intent);
    }
}
