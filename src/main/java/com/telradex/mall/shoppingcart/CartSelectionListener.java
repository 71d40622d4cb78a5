package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.Coupon;

/**
 * Toggles one coupon in its group's selection and keeps the group's chosen category and running
 * total in step.
 */
final class CartSelectionListener implements View.OnClickListener{

	final CouponExpandableAdapter owner;
	private final Coupon item;
	CartSelectionListener(CouponExpandableAdapter adapter, Coupon coupon) {
		this.owner = adapter;
		this.item = coupon;
	}
	
	@Override
	public final void onClick(View v) {
		// Type "2" coupons can join a group only while it is empty or already holds coupons of the
		// same category. A click on a mismatched category is ignored.
		if(item.getType().equals("2"))
		{
			// The null check comes first, so a group with no selection set yet counts as not
			// selected.
			if(owner.activity.shoppingListInfo.get(item.getGroupKey()) != null 
					&& owner.activity.shoppingListInfo.get(item.getGroupKey()).contains(item.getId()))
			{
				owner.activity.shoppingListInfo.get(item.getGroupKey()).remove(item.getId());
				// When the group empties, the "null" string marks it free for any category again.
				if(owner.activity.shoppingListInfo.get(item.getGroupKey()).size() == 0)
					owner.activity.selections.put(item.getGroupKey(), "null");
				
				// Totals are kept as strings. For example, "10.0" minus amount "3.5" is stored
				// back as "6.5".
				Double price = Double.valueOf(owner.activity.totals.get(item.getGroupKey()));
		
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price-itemPrice;
			  
				owner.activity.totals.put(item.getGroupKey(), String.valueOf(price));
						
			}
			else 
			{
				// The selections entry for this group must exist. "null" here is a string, not a
				// missing value.
				if(item.getCategory().equals(owner.activity.selections.get(item.getGroupKey())) 
						|| owner.activity.selections.get(item.getGroupKey()).equals("null"))
				{
					owner.activity.shoppingListInfo.get(item.getGroupKey()).add(item.getId());
					owner.activity.selections.put(item.getGroupKey(), item.getCategory());
					Double price = Double.valueOf(owner.activity.totals.get(item.getGroupKey()));
					Double itemPrice  = Double.valueOf(item.getAmount());
					price = price + itemPrice;
					owner.activity.totals.put(item.getGroupKey(), String.valueOf(price));
					
				}
				else 
				{
					// The early return also skips the list refresh below.
					return;
				}

			}
			
			
		} 
		else if(owner.activity.shoppingListInfo.get(item.getGroupKey()).contains(item.getId()))
		{
			owner.activity.shoppingListInfo.get(item.getGroupKey()).remove(item.getId());
			if(owner.activity.shoppingListInfo.get(item.getGroupKey()).size() == 0)
			{
				owner.activity.selections.put(item.getGroupKey(), "null");
				Double price = Double.valueOf(owner.activity.totals.get(item.getGroupKey()));
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price-itemPrice;
				owner.activity.totals.put(item.getGroupKey(), String.valueOf(price));
			}
			else if(owner.activity.selections.get(item.getGroupKey()).equals("null")) 
			{
				owner.activity.shoppingListInfo.get(item.getGroupKey()).add(item.getId());
				owner.activity.selections.put(item.getGroupKey(), item.getCategory());
				Double price = Double.valueOf(owner.activity.totals.get(item.getGroupKey()));
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price+itemPrice;
				owner.activity.totals.put(item.getGroupKey(), String.valueOf(price));
			}
			else return;
		}
				
		// Redraws the coupon list after any branch that did not return early.
		owner.activity.adapter.notifyDataSetChanged();
		
	}
}
