/*
 * Toggles selection of a whole shop group in the cart. Selecting adds the shop id to
 * selectedShopIds and its item ids to selectedItemIds, while deselecting removes the shop and
 * every one of its item ids. In edit mode, every item is taken with no checks and the list redraws
 * locally; otherwise the change goes to updateCart. Clicks are dropped while the activity is
 * loading.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.util.ArrayList;

final class GroupSelectListener implements View.OnClickListener
{

	private final int groupPos;
	final CartListAdapter cart;

	GroupSelectListener(CartListAdapter cartlistadapter, int i)
	{
		super();
	  cart=cartlistadapter;
		groupPos = i;
	}

	public final void onClick(View view)
	{
		if(cart.activity.loading)
			return;
		String shopId;
		// The branch depends on whether the group's shop id is already in selectedShopIds.
		if (!cart.activity.selectedShopIds
				.contains(cart.activity.shops
						.get(groupPos).getShopId()))
		{
			 shopId = cart.activity.shops
					.get(groupPos).getShopId();
			if (!cart.activity.editing)
			{
				ArrayList<CartItem> cartitemList = cart.activity.itemsByShopId
				            .get(shopId);
				int nonSelected=0;
				// count items that are invalid or already at their limit
				for (int i = 0; i < cartitemList.size(); i++)
				{
					CartItem cartItem = cartitemList
							.get(i);
					String selected = cartItem.getDisabledFlag();					
					// Commas are stripped so a quantity like "1,200" parses as 1200.
					String ItemQuantity  = cartItem.getQuantity().replaceAll(",", "");
				    if(selected.equals("true"))
				    	nonSelected++;
				    String restricttype  = cartItem.getLimitType();					
				    // An item counts as blocked when its stock (type "1") or attribute stock
				    // (type "2") is at or below its quantity. One item can count twice. Restrict type is
				    // dereferenced, so it must not be null.
				    if(restricttype.equals("1") && cartItem.getStockQuantity()!=null){
					   int airestrictnumber = Integer.parseInt(cartItem.getStockQuantity());
                       if(airestrictnumber<=Integer.parseInt(ItemQuantity))
                    	   nonSelected++;
                    }else{
                    	if(restricttype.equals("2") && cartItem.getStockQuantityAttr()!=null){
        					   int airestrictnumber = Integer.parseInt(cartItem.getStockQuantityAttr());
                               if(airestrictnumber<=Integer.parseInt(ItemQuantity))
                            	   nonSelected++;
                            }
                    	
                    }
				}				
				// The shop is marked selected only if no item was blocked. Eligible items are
				// still selected one by one, e.g. with three items and one disabled, the shop
				// stays unselected but the other two can be added.
				if (!cart.activity.selectedShopIds
						.contains(shopId) && (nonSelected <= 0))
				cart.activity.selectedShopIds.add(shopId);
				ArrayList<CartItem> arraylist = cart.activity.itemsByShopId
						   .get(shopId);
				for (int i = 0; i < arraylist.size(); i++)
				{
					CartItem cartitem = arraylist
							.get(i);
					String goodsid= cartitem.getItemId();
					String quantity = cartitem.getQuantity();
					quantity = quantity.replaceAll(",", "");
					// The default limit is 10000, and type "1" with a null stock keeps it. Type
					// "0" skips the limit test entirely.
					String numliit="10000";
					String restricttype  = cartitem.getLimitType();					
					if(restricttype.equals("1")){
						if(cartitem.getStockQuantity()!=null)
							numliit  = cartitem.getStockQuantity();
					}else{
				    	if(restricttype.equals("2") && cartitem.getStockQuantityAttr()!=null){
				    		numliit  = cartitem.getStockQuantityAttr();
                        }
				    }
                    // An item is eligible if it is not yet selected, is unrestricted or has a
                    // limit strictly above its quantity, is not disabled and has no invalid
                    // reason, e.g. stock 5 with quantity 5 is skipped.
                    if (!cart.activity.selectedItemIds.contains(goodsid) && 
    				  ((restricttype.equals("0") || (Integer.parseInt(numliit) > Integer.parseInt(quantity))))
    				  && cartitem.getDisabledFlag().equals("false") && cartitem.getInvalidReason() == null){
                    	cart.activity.selectedItemIds.add(goodsid);   
					}
				}
			}
			else
			{
				// Edit mode selects every item of the shop, ignoring flags and limits.
				ArrayList<CartItem> arraylist = cart.activity.itemsByShopId
						.get(shopId);
				for (int i = 0; i < arraylist.size(); i++)
				{
					String goodsid = arraylist
							.get(i).getItemId();
					if (!cart.activity.selectedItemIds
							.contains(goodsid))
					cart.activity.selectedItemIds.add(goodsid);
				}				
				if (!cart.activity.selectedShopIds
						.contains(shopId))
				cart.activity.selectedShopIds.add(shopId);
			}
		} else
		{
			shopId = cart.activity.shops
					.get(groupPos).getShopId();
			if (cart.activity.selectedShopIds
					.contains(shopId))
			cart.activity.selectedShopIds.remove(shopId);
			ArrayList<CartItem> cartitemList = cart.activity.itemsByShopId
					.get(shopId);
			for (int i = 0; i < cartitemList.size(); i++)
			{
				String s1 = cartitemList.get(i)
						.getItemId();
				if (cart.activity.selectedItemIds
						.contains(s1))
					cart.activity.selectedItemIds
							.remove(s1);
			}

		}
		
		// Edit mode recomputes check states and redraws from local data; otherwise the new
		// selection is handed to updateCart.
		if (cart.activity.editing)
		{
			cart.activity.refreshCheckStates();
			cart.activity.cartAdapter.notifyDataSetChanged();
		}
		else
		{
			cart.activity.updateCart(); 
		}
		return;
		
	}
}
