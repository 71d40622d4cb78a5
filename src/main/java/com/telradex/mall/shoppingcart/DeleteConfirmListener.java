/*
 * Runs once the user confirms deletion. It marks the activity as loading, builds the form for the
 * cart update request from the selected items, and sends it with a DEL operation through the
 * activity's cart API.
 */
package com.telradex.mall.shoppingcart;

import com.telradex.mall.callback.ConfirmCallback;
import com.telradex.mall.model.CartItem;

import java.util.HashMap;

final class DeleteConfirmListener implements ConfirmCallback {
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onConfirm() {
		CartListActivity.markLoading(parent.parent.activity);
		HashMap<String, String> params = new HashMap<String, String>();
		String validItemIds = null;
		CartItem item;
		String itemId;
		String itemQuantity;
		for (int i = 0; i < parent.parent.activity.items.size(); i++) {
			item = parent.parent.activity.items.get(i);
			itemId = item.getItemId();
			itemQuantity = item.getQuantity();
			if (parent.parent.activity.selectedItemIds.contains(itemId)) {
				// Each selected item adds its own key, so item 42 with quantity 3 becomes
				// itemquantity42=3, alongside the comma-joined id list.
				params.put("itemquantity" + itemId, itemQuantity);
				if (validItemIds == null) {
					validItemIds = itemId;
				} else {
					validItemIds += "," + itemId;
				}
			}
		}
		params.put("removefromcart", validItemIds);
		params.put("hidOperate", "DEL");
		parent.parent.activity.emptyView.showLoading();
		parent.parent.activity.cartApi.loadProductsWithParams("http://www.shop.example/",
				"ApiShoppingCart/UpdateCart", params);
	}
}
