/*
 * Lowers a cart item's quantity by one and sends the quantities of all selected, enabled items in
 * one UpdateCart request through cartApi. Taps are ignored while loading, for disabled items, and
 * when the quantity is already 1 or less. Loading is marked before the request, so further
 * quantity taps are dropped until it clears.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;
import java.util.HashMap;

final class QuantityDecreaseListener implements View.OnClickListener
{

	private final int childPos;
	private final int groupPos;
	final CartListAdapter cart;

	QuantityDecreaseListener(CartListAdapter cartlistadapter, int i, int j)
	{
		super();
	  cart=cartlistadapter;
		groupPos = i;
		childPos = j;
	}

	public final void onClick(View view)
	{
		if(cart.activity.loading)
			return;
		
		HashMap<String, String> hashmap = new HashMap<String, String>();
		ArrayList<CartItem> arraylist = cart.activity.itemsByShopId.get(cart.activity.shops.get(groupPos).getShopId());
		CartItem cartitem           =  arraylist.get(childPos);		
		
		if (cartitem.getDisabledFlag().equals("true"))
			return;
		String string = cartitem.getQuantity();
		String string1;
		String itemIds=null;
		 string1 = cartitem.getItemId();
		 // A tap also selects the item unless it has an invalid reason; in edit mode, it is added
		 // to deletedItemIds as well.
		 if (!cart.activity.selectedItemIds.contains(string1) && 
				 cartitem.getInvalidReason() == null)
			cart.activity.selectedItemIds.add(string1);
		 if (cart.activity.editing && 
				 !cart.activity.deletedItemIds.contains(string1))
			cart.activity.deletedItemIds.add(string1);
		 String itemId=string1;
		
		// The quantity must be plain digits, since commas are not stripped before parsing here.
		int count = Integer.parseInt(string);
		if (count > 1)
		{
			CartListActivity.markLoading(cart.activity);
			cart.activity.newQuantity = String.valueOf(count - 1);	
			
			// Builds comma-joined ids plus "itemquantity"+id entries, with the new value used for
			// the tapped item, e.g. selected A at 2 and B at 3, tapping B gives "A,B" with A 2 and
			// B 2.
			for (int i = 0; i < cart.activity.items.size(); i++)
			{
				String id = cart.activity.items.get(i).getItemId();
				String UpdateQuantity=cart.activity.items.get(i).getQuantity();
				String selected=cart.activity.items.get(i).getDisabledFlag();
				if(cart.activity.selectedItemIds.contains(id)
						&& selected.equals("false")){
					if (itemIds == null)
						itemIds = id;
					else
						itemIds = itemIds + "," + id;	
					if(itemId.equals(id)){
						UpdateQuantity = cart.activity.newQuantity;
					}				
				
				    hashmap.put("itemquantity"+id, UpdateQuantity);	
				}
			}
			// An item left unselected because of its invalid reason is still appended, so its
			// change is sent too.
			if (!cart.activity.selectedItemIds.contains(string1)){			
				hashmap.put("itemquantity"+itemId, cart.activity.newQuantity);	
				if(itemIds==null){itemIds=itemId;}
				else{
					itemIds = itemIds + "," + itemId;
				}
			}
			hashmap.put("removefromcart", itemIds);	
			hashmap.put("hidOperate", "");	
		} else{
			return;
		}
		cart.activity.emptyView.showLoading();
		cart.activity.cartApi.loadFavoritesWithParams("http://www.shop.example/", "ApiShoppingCart/UpdateCart", hashmap);		
		return;
	}
}
