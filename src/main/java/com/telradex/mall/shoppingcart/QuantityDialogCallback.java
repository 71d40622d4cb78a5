/*
 * Sends a quantity chosen in the dialog to the server as a full cart update. It marks the activity
 * as loading, makes sure the edited item is selected, and builds a request map. The map holds a
 * comma-separated id list under "removefromcart" plus one "itemquantity" entry per id, with the
 * edited item carrying the new value. The request goes to ApiShoppingCart/UpdateCart through
 * cartApi while the empty view shows progress.
 */
package com.telradex.mall.shoppingcart;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;
import java.util.HashMap;

final class QuantityDialogCallback
implements CountConfirmListener
{
  private final int groupPosition;
  private final int childPosition;

  QuantityDialogCallback(QuantityClickListener paramQuantityClickListener, int paramInt1, int paramInt2)
  {
    this.clickListener = paramQuantityClickListener;
    this.groupPosition = paramInt1;
    this.childPosition = paramInt2;
  }

  @Override
  public final void onConfirm(String paramString)
  {
    // An empty entry, or a request already running, ends here before any state changes.
    if ((paramString.length() <= 0) || (this.clickListener.adapter.activity.loading))
      return;
    // Set before the request is built so that the loading checks in the click listeners reject new
    // taps.
    CartListActivity.markLoading(this.clickListener.adapter.activity);
    Object localObject1 = new HashMap();
    CartItem localCartItem = (CartItem)((ArrayList)this.clickListener.adapter.activity.itemsByShopId.get(this.clickListener.adapter.activity.shops.get(this.groupPosition).getShopId())).get(this.childPosition);
    String localObject2 = localCartItem.getItemId();
    // An item with an invalid reason is not selected here; it is appended after the loop instead.
    if(!this.clickListener.adapter.activity.selectedItemIds.contains(localObject2) && localCartItem.getInvalidReason()==null){
    	this.clickListener.adapter.activity.selectedItemIds.add(localObject2);
    }
    // In editing mode the edited item is also recorded in deletedItemIds.
    if(this.clickListener.adapter.activity.editing && !this.clickListener.adapter.activity.deletedItemIds.contains(localObject2)){
    	this.clickListener.adapter.activity.deletedItemIds.add(localObject2);
    }
    String str = null;
    this.clickListener.adapter.activity.newQuantity = paramString;
    int i = 0;
    String str1 = null;
    String str2 = null;
    // Walks all cart items in order, and each selected item flagged "false" adds its id and
    // quantity. For example, with A and B selected and B edited to 3, removefromcart becomes
    // "A,B", itemquantityA keeps A's quantity and itemquantityB is "3".
    for (i = 0; i < this.clickListener.adapter.activity.items.size(); ++i){
    	str2 = this.clickListener.adapter.activity.items.get(i).getItemId();
    	str1 = this.clickListener.adapter.activity.items.get(i).getQuantity();
    	String isDisabled = this.clickListener.adapter.activity.items.get(i).getDisabledFlag();
    	if (this.clickListener.adapter.activity.selectedItemIds.contains(str2) && isDisabled.equals("false")) {
    		str = (str == null) ? str2 : (str + "," + str2);
    		if (localCartItem.getItemId().equals(str2))
    	      ((HashMap)localObject1).put("itemquantity" + str2, this.clickListener.adapter.activity.newQuantity);
    	    else
    	      ((HashMap)localObject1).put("itemquantity" + str2, str1);
    	  }else { 
    		continue;
    	 }
      
    }
    // An edited item with an invalid reason was never selected, so it is added here with the new
    // quantity at the end of the id list.
    if (!this.clickListener.adapter.activity.selectedItemIds.contains(localObject2)){
    	((HashMap)localObject1).put("itemquantity" + localObject2, this.clickListener.adapter.activity.newQuantity);
    	str = str == null ? localObject2 : str + "," + localObject2;
    }
    
    ((HashMap)localObject1).put("removefromcart", str);
    ((HashMap)localObject1).put("hidOperate", "");
    this.clickListener.adapter.activity.emptyView.showLoading();
    this.clickListener.adapter.activity.cartApi.loadFavoritesWithParams("http://mall.example/", "ApiShoppingCart/UpdateCart", (HashMap)localObject1);
  }

  final QuantityClickListener clickListener;
}
