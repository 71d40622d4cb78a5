/*
 * Select-all checkbox handler used in edit mode. Each click flips allChecked, sets the box image
 * to match, then adds every item id and shop id to the selection lists or removes them all. The
 * contains checks keep the lists free of duplicates, and the click ends by recomputing totals and
 * redrawing the cart list.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.R;

final class SelectAllClickListener implements View.OnClickListener {
	final EditModeClickListener parent;

	SelectAllClickListener(EditModeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		// No item is filtered out here, so disabled or over-limit items are selected too.
		parent.activity.allChecked = !parent.activity.allChecked;
		if (parent.activity.allChecked) {
			parent.activity.allCheckBox.setBackgroundDrawable(parent.activity.getResources()
                    .getDrawable(R.drawable.check_true));
			for (int i = 0; i < parent.activity.items.size(); i++) {
				String itemId = parent.activity.items.get(i).getItemId();
				if (!parent.activity.selectedItemIds.contains(itemId)) {
					parent.activity.selectedItemIds.add(itemId);
				}
			}
			for (int i = 0; i < parent.activity.shops.size(); i++) {
				String shopId = parent.activity.shops.get(i).getShopId();
				if (!parent.activity.selectedShopIds.contains(shopId)) {
					parent.activity.selectedShopIds.add(shopId);
				}
			}
		} else {
			parent.activity.allCheckBox.setBackgroundDrawable(parent.activity.getResources()
                    .getDrawable(R.drawable.check_false));
			for (int i = 0; i < parent.activity.items.size(); i++) {
				String itemId = parent.activity.items.get(i).getItemId();
				if (parent.activity.selectedItemIds.contains(itemId)) {
					// remove(Object) applies because itemId is a String, so this removes by value
					// rather than by index.
					parent.activity.selectedItemIds.remove(itemId);
				}
			}
			for (int i = 0; i < parent.activity.shops.size(); i++) {
				String shopId = parent.activity.shops.get(i).getShopId();
				if (parent.activity.selectedShopIds.contains(shopId)) {
					parent.activity.selectedShopIds.remove(shopId);
				}
			}
		}
		parent.activity.updateTotals();
		parent.activity.cartAdapter.notifyDataSetChanged();
	}
}
