/*
 * Click handler that opens ProductMainFragment from the adapter's host activity, passing the id it
 * was built with as the "categoryId" extra.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.product.ProductMainFragment;

final class CategoryClickListener implements View.OnClickListener {
  final HomeListAdapter adapter;
  private final String categoryId;
  
  CategoryClickListener(HomeListAdapter homeListAdapter, String categoryId)
  {
    this.adapter = homeListAdapter;
    // The id is captured when the row is bound, and the adapter builds a new listener on every
    // bind, so a recycled row does not keep an old id.
    this.categoryId = categoryId;
  }
  
  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent();
    intent.setClass(adapter.hostActivity, ProductMainFragment.class);
    intent.putExtra("categoryId", categoryId);
    adapter.hostActivity.startActivity(intent);
  }
}
