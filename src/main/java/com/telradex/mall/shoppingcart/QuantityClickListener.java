/*
 * Opens the quantity dialog when the count text of a cart row is tapped. It does nothing while a
 * request is loading or when the item at the stored positions is disabled. Otherwise it shows
 * AlterCountDialog with the current quantity and a maximum, and hands the entered value to
 * QuantityDialogCallback with the same positions.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;

final class QuantityClickListener
implements View.OnClickListener
{
  private final int groupPosition;
  private final int childPosition;
  /**
   * Item captured at bind time. The dialog's starting quantity and cap come from it, while the
   * disabled check uses the item re-read by position.
   */
  private final CartItem item;

  QuantityClickListener(CartListAdapter paramCartListAdapter, int paramInt1, int paramInt2, CartItem paramCartItem)
  {
    this.adapter = paramCartListAdapter;
    this.groupPosition = paramInt1;
    this.childPosition = paramInt2;
    this.item = paramCartItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.adapter.activity.loading)
      return;
    CartItem localCartItem = (CartItem)((ArrayList)this.adapter.activity.itemsByShopId.get(this.adapter.activity.shops.get(this.groupPosition).getShopId())).get(this.childPosition);
    String str1 = localCartItem.getDisabledFlag();
    if(str1.equals("true")) return;
    String str2=null;
    // The dialog's maximum follows the plus-button rule: stock for "1", attribute stock for "2",
    // otherwise "10000". This reads the item captured at bind time.
    if(this.item.getLimitType()!=null && this.item.getLimitType().equals("1")){
    	 str2 = this.item.getStockQuantity();
    }else if(this.item.getLimitType()!=null && this.item.getLimitType().equals("2")){
    	 str2 = this.item.getStockQuantityAttr();
    }else{
    	str2="10000";
    }
    
    AlterCountDialog localAlterCountDialog = new AlterCountDialog(this.adapter.activity, this.item.getQuantity(), str2, new QuantityDialogCallback(this, this.groupPosition, this.childPosition));
    // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
    localAlterCountDialog.requestWindowFeature(1);
    localAlterCountDialog.show();
  }

  final CartListAdapter adapter;
}
