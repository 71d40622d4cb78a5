/*
 * Opens the product screen for the second of the three recommendations on a pager page. For page
 * index i it reads recommendations[3i+1], so page 2 gives position 7, and passes that product's id
 * under the categoryId extra.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;

final class RecommendSecondItemListener implements View.OnClickListener {
    private final int index;
    final RecommendPagerAdapter adapter;

    RecommendSecondItemListener(RecommendPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ProductSummary product = adapter.activity.recommendations.get(1
                + index * 3);
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ProductMainFragment.class);
        intent.putExtra("categoryId", product.getProductId());
        adapter.activity.startActivity(intent);
    }
}
