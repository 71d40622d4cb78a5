/*
 * Toggles one coupon's selection for its shop when its row is clicked, keeping three per-shop maps
 * on the adapter's activity in step. vendorCoupons holds the chosen coupon ids, selectRuleIdMap
 * holds the rule those coupons share or the string "null", and moneyMap holds the running discount
 * as a decimal string. Coupons of type "2" may be stacked while they share one rule; other coupons
 * can only be added when no rule is chosen for the shop. Accepted clicks refresh the activity's
 * adapter; rejected ones return before that.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.model.Coupon;

final class CartSelectionListener implements View.OnClickListener{

	final CouponExpandableAdapter owner;
	private final Coupon item;
	CartSelectionListener(CouponExpandableAdapter adapter, Coupon coupon) {
		this.owner = adapter;
		this.item = coupon;
	}
	
	@Override
	public final void onClick(View v) {
		if(item.getType().equals("2"))
		{
			if(owner.activity.vendorCoupons.get(item.getShopId()) != null 
					&& owner.activity.vendorCoupons.get(item.getShopId()).contains(item.getId()))
			{
				owner.activity.vendorCoupons.get(item.getShopId()).remove(item.getId());
				if(owner.activity.vendorCoupons.get(item.getShopId()).size() == 0)
					owner.activity.selectRuleIdMap.put(item.getShopId(), "null");
				
				// moneyMap values are parsed and rewritten as Double strings: "8.0" minus a "5"
				// coupon becomes "3.0".
				Double price = Double.valueOf(owner.activity.moneyMap.get(item.getShopId()));
		
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price-itemPrice;
			  
				owner.activity.moneyMap.put(item.getShopId(), String.valueOf(price));
						
			}
			else 
			{
				// The selectRuleIdMap entry for this group must exist. "null" here is a string, not a
				// missing value.
				if(item.getRuleId().equals(owner.activity.selectRuleIdMap.get(item.getShopId())) 
						|| owner.activity.selectRuleIdMap.get(item.getShopId()).equals("null"))
				{
					// For example, two type "2" coupons of one rule worth "5" and "3" bring a
					// "0.0" total to "8.0"; a third coupon with another rule is refused until both
					// are removed.
					owner.activity.vendorCoupons.get(item.getShopId()).add(item.getId());
					owner.activity.selectRuleIdMap.put(item.getShopId(), item.getRuleId());
					Double price = Double.valueOf(owner.activity.moneyMap.get(item.getShopId()));
					Double itemPrice  = Double.valueOf(item.getAmount());
					price = price + itemPrice;
					owner.activity.moneyMap.put(item.getShopId(), String.valueOf(price));
					
				}
				else 
				{
					return;
				}

			}
			
			
		} 
		else if(owner.activity.vendorCoupons.get(item.getShopId()).contains(item.getId()))
		{
			// Removing a coupon that is not type "2" subtracts its amount only when it leaves the
			// shop with no selected coupons.
			owner.activity.vendorCoupons.get(item.getShopId()).remove(item.getId());
			if(owner.activity.vendorCoupons.get(item.getShopId()).size() == 0)
			{
				owner.activity.selectRuleIdMap.put(item.getShopId(), "null");
				Double price = Double.valueOf(owner.activity.moneyMap.get(item.getShopId()));
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price-itemPrice;
				owner.activity.moneyMap.put(item.getShopId(), String.valueOf(price));
			}
		}
		else if(owner.activity.selectRuleIdMap.get(item.getShopId()).equals("null")) 
		{
				owner.activity.vendorCoupons.get(item.getShopId()).add(item.getId());
				owner.activity.selectRuleIdMap.put(item.getShopId(), item.getRuleId());
				Double price = Double.valueOf(owner.activity.moneyMap.get(item.getShopId()));
				Double itemPrice  = Double.valueOf(item.getAmount());
				price = price+itemPrice;
				owner.activity.moneyMap.put(item.getShopId(), String.valueOf(price));
		}
		else return;
				
		owner.activity.adapter.notifyDataSetChanged();
		
	}
}
