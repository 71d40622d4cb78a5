/*
 * Select-all handler for the cart's main select box; each click flips selectAllChecked. When the
 * box turns on outside edit mode, items are picked by their disabled flag, stock limit and invalid
 * reason, and shops by counting blocking items from itemsByShopId. In edit mode every item and
 * shop is picked, and turning the box off drops every item and shop. updateCart runs at the end of
 * each handled click, and nothing happens while loading.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;

import java.util.ArrayList;

/**
 * Select-all for checkout mode. Outside edit mode it picks only items that can still be bought. It
 * leaves the box unchecked when a shop cannot be selected.
 */
final class SelectAllToggleListener implements View.OnClickListener {
	final CartListActivity activity;

	SelectAllToggleListener(CartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String qtyText;
		String checkbox;
		String limitType;
		String limitStr;
		String itemId;
		CartItem item;
		String promotionId;
		String shopId;
		ArrayList<CartItem> shopItems;
		String limitValue;
		int j;
		if (activity.loading) {
			return;
		} else {
			activity.selectAllChecked = !activity.selectAllChecked;
			if (activity.selectAllChecked) {
				if (!activity.editing) {
					for (int i = 0; i < activity.items.size(); i++) {
						item = activity.items.get(i);
						qtyText = item.getQuantity();
						// Commas are removed so that a quantity like 1,200 parses as 1200 with
						// Integer.parseInt.
						qtyText = qtyText.replaceAll(",", "");
						checkbox = item.getDisabledFlag();
						limitType = item.getLimitType();
						// Limit type 1 uses the product stock and type 2 the attribute stock; any
						// other type, or a null stock, uses 10000 as the ceiling.
						if (limitType.equals("1")
								&& item.getStockQuantity() != null) {
							limitStr = item.getStockQuantity();
						} else if (limitType.equals("2")
								&& item.getStockQuantityAttr() != null) {
							limitStr = item.getStockQuantityAttr();
						} else {
							limitStr = "10000";
						}
						itemId = item.getItemId();
						promotionId = item.getInvalidReason();
						// An item is picked only if it is not yet selected, not disabled, and
						// either has limit type 0 or a quantity strictly below the limit, so stock
						// 5 with quantity 4 passes and quantity 5 does not.
						if (!activity.selectedItemIds.contains(itemId)
								&& checkbox.equals("false")
								&& (limitType.equals("0")
										|| Integer.parseInt(limitStr) > Integer
												.parseInt(qtyText))) {
							// A non-null value from getInvalidReason keeps the item out of the
							// selection.
							if (promotionId == null) {
								activity.selectedItemIds.add(itemId);
							}
						}
					}
					for (int m = 0; m < activity.shops.size(); m++) {

						shopId = activity.shops.get(m).getShopId();
						shopItems = activity.itemsByShopId
								.get(shopId);
						// Counts the shop's items that keep the shop from being selected.
						int count = 0;
						// A shop is blocked by any disabled item or any item whose quantity
						// reaches its stock limit; one item can count twice, but only count > 0
						// matters.
						for (j = 0; j < shopItems.size(); j++) {
							item = shopItems.get(j);
							checkbox = item.getDisabledFlag();
							qtyText = item.getQuantity();
							qtyText = qtyText.replaceAll(",", "");

							if (checkbox.equals("true")) {
								count++;
							}

							limitType = item.getLimitType();
							if (limitType.equals("1")
									&& item.getStockQuantity() != null) {
								limitValue = item.getStockQuantity();
								if (Integer.parseInt(limitValue) <= Integer
										.parseInt(qtyText)) {
									count++;
								}
							} else if (limitType.equals("2")
									&& item.getStockQuantityAttr() != null) {
								limitValue = item.getStockQuantityAttr();
								if (Integer.parseInt(limitValue) <= Integer
										.parseInt(qtyText)) {
									count++;
								}
							}
						}
						// Any shop that cannot be selected turns the
						// select-all box off.
						if (count <= 0) {
							if (!activity.selectedShopIds.contains(shopId)) {
								activity.selectedShopIds.add(shopId);
							}
						} else {
							// The loop keeps going after this, so later shops are still added;
							// only the flag and the image are reset.
							activity.selectAllBox
									.setBackgroundDrawable(activity.getResources()
                                            .getDrawable(
                                                    R.drawable.check_false));
							activity.selectAllChecked = false;
						}
					}
				} else {
					for (int i = 0; i < activity.items.size(); i++) {
						itemId = activity.items.get(i).getItemId();
						if (!activity.selectedItemIds.contains(itemId)) {
							activity.selectedItemIds.add(itemId);
						}
					}
					for (int i = 0; i < activity.shops.size(); i++) {
						shopId = activity.shops.get(i).getShopId();
						if (!activity.selectedShopIds.contains(shopId)) {
							activity.selectedShopIds.add(shopId);
						}
					}
				}
			} else {
				// Turning the box off removes every item and shop in the cart, in either mode.
				for (int i = 0; i < activity.items.size(); i++) {
					itemId = activity.items.get(i).getItemId();
					if (activity.selectedItemIds.contains(itemId)) {
						activity.selectedItemIds.remove(itemId);
					}
				}
				for (int i = 0; i < activity.shops.size(); i++) {
					shopId = activity.shops.get(i).getShopId();
					if (activity.selectedShopIds.contains(shopId)) {
						activity.selectedShopIds.remove(shopId);
					}
				}
			}
			activity.updateCart();
		}
	}
}
