/*
 * Raises a cart item's quantity by one, up to a limit set by its limit type, and sends the
 * quantities of all selected, enabled items in one UpdateCart request through cartApi. Taps are
 * ignored while loading, for disabled items, or once the limit is reached. Loading is marked
 * before the request, so further quantity taps are dropped.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;
import java.util.HashMap;

final class QuantityIncreaseListener implements View.OnClickListener
{

	private final int childPos;
	private final int groupPos;
	final CartListAdapter cart;

	QuantityIncreaseListener(CartListAdapter cartlistadapter, int i, int j)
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
		int i;
		String string1;
		// purchase limit depends on the restriction type, 10000 when unrestricted
		if (cartitem.getLimitType() != null
				&& cartitem.getLimitType().equals("1"))
			i = Integer.parseInt(cartitem.getStockQuantity());
		else if (cartitem.getLimitType() != null
				&& cartitem.getLimitType().equals("2"))
			i = Integer.parseInt(cartitem.getStockQuantityAttr());
		else
			i = 10000;
		
		 // A tap selects the item unless it has an invalid reason and, whether or not editing is
		 // on, adds it to deletedItemIds.
		 string1 = cartitem.getItemId();
		 if (!cart.activity.selectedItemIds.contains(string1) && 
				 cartitem.getInvalidReason() == null)
			cart.activity.selectedItemIds.add(string1);
		 if (!cart.activity.deletedItemIds.contains(string1))
			cart.activity.deletedItemIds.add(string1);
		 String itemId=string1;
		int count = Integer.parseInt(string);
		// The count must stay strictly below the limit, e.g. stock 5 at quantity 4 sends 5, while
		// at quantity 5 nothing is sent; the stock field for types "1" and "2" must parse.
		if (count < i)
		{
			CartListActivity.markLoading(cart.activity);
			cart.activity.newQuantity = String.valueOf(count + 1);
			String itemIds=null;
			// The same request is built as for decreasing, with the tapped item's entry set to the
			// new quantity.
			for (int j = 0; j < cart.activity.items.size(); j++)
			{
				String id = cart.activity.items.get(j).getItemId();
				String UpdateQuantity=cart.activity.items.get(j).getQuantity();
				String selected=cart.activity.items.get(j).getDisabledFlag();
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
			// An unselected item is still appended with its new quantity.
			if (!cart.activity.selectedItemIds.contains(string1)){			
				hashmap.put("itemquantity"+itemId, cart.activity.newQuantity);	
				if(itemIds==null){itemIds=itemId;}
				else{
					itemIds = itemIds + "," + itemId;
				}
			}
			hashmap.put("removefromcart", itemIds);	
			hashmap.put("hidOperate", "");	
		} else 
		{
			return;
		}
		// The loading view is shown before the request is sent.
		cart.activity.emptyView.showLoading();
		cart.activity.cartApi.loadFavoritesWithParams("http://www.shop.example/", "ApiShoppingCart/UpdateCart", hashmap);		
		return;
	}
}
