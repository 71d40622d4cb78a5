/*
 * Opens the product screen for the row it was built for. It reads the product id from the
 * adapter's list at the stored position and passes it under the extra key categoryId; that
 * position is fixed when the row is bound.
 */
package com.telradex.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;

final class CommonGoodsClickListener implements View.OnClickListener {
        final CommonGoodsAdapter adapter;
        private final int position;

        CommonGoodsClickListener(CommonGoodsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View arg0) {
            Intent intent = new Intent();
            intent.setClass(adapter.activity, ProductMainFragment.class);
            intent.putExtra("categoryId", ((ProductSummary) adapter.items
                    .get(position)).getProductId());
            adapter.activity.startActivity(intent);
        }
    }
