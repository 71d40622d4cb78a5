/*
 * Opens the product screen when a cart row's main area is tapped. It re-reads the item at the
 * stored group and child positions when clicked, puts its category id in the "categoryId" extra,
 * and starts ProductMainFragment through the cart activity.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.product.ProductMainFragment;

import java.util.ArrayList;

final class ProductLinkClickListener
implements View.OnClickListener
{
  private final int groupPosition;
  private final int childPosition;

  ProductLinkClickListener(CartListAdapter paramCartListAdapter, int paramInt1, int paramInt2)
  {
    this.adapter = paramCartListAdapter;
    this.groupPosition = paramInt1;
    this.childPosition = paramInt2;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str = this.adapter.activity.shops.get(this.groupPosition).getShopId();
    ArrayList localArrayList = (ArrayList)this.adapter.activity.itemsByShopId.get(str);
    // The stored positions must still match the current lists, or get throws
    // IndexOutOfBoundsException.
    CartItem localCartItem = (CartItem)localArrayList.get(this.childPosition);
    Intent localIntent = new Intent();
    localIntent.setClass(this.adapter.activity, ProductMainFragment.class);
    localIntent.putExtra("categoryId", localCartItem.getCategoryId());
    this.adapter.activity.startActivity(localIntent);
  }

  final CartListAdapter adapter;
}
