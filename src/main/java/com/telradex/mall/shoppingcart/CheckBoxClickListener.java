/*
 * Toggles selection of one cart item from its checkbox and keeps the shop's selection in step.
 * Outside editing mode, selecting respects stock, disabled and invalid state, and deselecting also
 * clears the shop. The click then either sends the cart to the server through updateCart or, while
 * editing, only refreshes check states and the list.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;

final class CheckBoxClickListener
implements View.OnClickListener
{
  /**
   * Item id captured at bind time. It only decides between select and deselect; the item itself is
   * re-read by position.
   */
  private final String itemKey;
  private final int groupPosition;
  private final int childPosition;

  CheckBoxClickListener(CartListAdapter paramCartListAdapter, String paramString, int paramInt1, int paramInt2)
  {
    this.adapter = paramCartListAdapter;
    this.itemKey = paramString;
    this.groupPosition = paramInt1;
    this.childPosition = paramInt2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Clicks are ignored while a cart request is in flight.
    if (this.adapter.activity.loading)
      return;
    if (!this.adapter.activity.selectedItemIds.contains(this.itemKey))
    {
      ArrayList localArrayList3 = (ArrayList)this.adapter.activity.itemsByShopId.get(this.adapter.activity.shops.get(this.groupPosition).getShopId());
      CartItem localCartItem = (CartItem)localArrayList3.get(this.childPosition);
      String str2 = localCartItem.getItemId();
      String str3 = localCartItem.getQuantity();
      // Thousands separators are stripped so that "1,200" parses as 1200.
      str3 = str3.replaceAll(",", "");
      String maxCount = "10000";
      String conditions = localCartItem.getLimitType();
      // A null limit type throws here, and a null cap value keeps the default of 10000.
      if(conditions.equals("1")){
    	  if(localCartItem.getStockQuantity()!=null){
    		  maxCount = localCartItem.getStockQuantity();
    	  }
    	 
      }else if(conditions.equals("2")){
    	  if(localCartItem.getStockQuantityAttr()!=null){
    		  maxCount = localCartItem.getStockQuantityAttr();
    	  }
      }
      
      // Editing mode selects any item, so disabled or out-of-stock items can still be chosen.
      if (this.adapter.activity.editing)
      {
        if (!this.adapter.activity.selectedItemIds.contains(str2))
          this.adapter.activity.selectedItemIds.add(str2);
      }else{
    	  if(this.adapter.activity.selectedItemIds.contains(str2)){
    		  
    	  }else{  		
    	      // Selection needs the cap to exceed the quantity strictly, so a stock of 3 with a
    	      // quantity of 3 stays unselected. The item must also be flagged "false" and have no
    	      // invalid reason.
    	      if(conditions.equals("0")|| (Integer.parseInt(maxCount) > Integer.parseInt(str3))) {
    	    	  if(localCartItem.getDisabledFlag().equals("false")){ 
    	    		  if(localCartItem.getInvalidReason()==null){
    	    			  this.adapter.activity.selectedItemIds.add(str2);
    	    		  }  
    	          }
    	       
    	      }
    	   } 
      }
      // 统计本店从头起连续已选中的商品数
      int selectedCount = 0;
      for (int j = 0; j < localArrayList3.size(); ++j){
    	  String childId = ((CartItem)localArrayList3.get(j)).getItemId();
    	  if (!this.adapter.activity.selectedItemIds.contains(childId)){
        	break;  
          }
    	  selectedCount++;
      }
      // The shop is marked selected only when the count reaches the list size, that is, when every
      // item of the shop is selected.
      if ((selectedCount == localArrayList3.size()) && !this.adapter.activity.selectedShopIds.contains(this.adapter.activity.shops.get(this.groupPosition).getShopId()))
        this.adapter.activity.selectedShopIds.add(this.adapter.activity.shops.get(this.groupPosition).getShopId());
    }else{
    	 // Deselecting an item always unselects its shop, because the shop is then no longer fully
    	 // selected.
    	 String itemId = ((CartItem)((ArrayList)this.adapter.activity.itemsByShopId.get(this.adapter.activity.shops.get(this.groupPosition).getShopId())).get(this.childPosition)).getItemId();
         if(this.adapter.activity.selectedItemIds.contains(itemId)){
          this.adapter.activity.selectedItemIds.remove(itemId); 
         }
    	 String gpId = this.adapter.activity.shops.get(this.groupPosition).getShopId();       
         if (this.adapter.activity.selectedShopIds.contains(gpId))
           this.adapter.activity.selectedShopIds.remove(gpId);
    }
    
    CartItem localCartItem2 = (CartItem)((ArrayList)this.adapter.activity.itemsByShopId.get(this.adapter.activity.shops.get(this.groupPosition).getShopId())).get(this.childPosition);
    // Outside editing, an enabled item triggers updateCart, while a disabled one gets neither
    // call. In editing mode only the local check states and the list are refreshed.
    if(!this.adapter.activity.editing && (!localCartItem2.getDisabledFlag().equals("true"))){
    	this.adapter.activity.updateCart();
    }else if(this.adapter.activity.editing){
    	this.adapter.activity.refreshCheckStates();
		this.adapter.activity.cartAdapter.notifyDataSetChanged();
    }
  }

  final CartListAdapter adapter;
}
