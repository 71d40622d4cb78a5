/*
 * Tap handler for a flash-sale row that opens ProductMainFragment only while the adapter's
 * category status is "1". In every other status, null included, the tap does nothing. The extras
 * carry the product id under "categoryId" and "SPECKILLACTIVITY" under "ACTIVITY".
 */
package com.telradex.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;

final class SpeckillClickListener implements View.OnClickListener {


    final SpeckillAdapter adapter;
    private final int position;

    SpeckillClickListener(SpeckillAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {

        if (adapter.category.getStatus() != null && adapter.category.getStatus().equals("1")) {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, ProductMainFragment.class);
            intent.putExtra("categoryId", ((ProductSummary) adapter.items.get(position)).getProductId());
            intent.putExtra("ACTIVITY", "SPECKILLACTIVITY");
            adapter.activity.startActivity(intent);
        }


    }
}
