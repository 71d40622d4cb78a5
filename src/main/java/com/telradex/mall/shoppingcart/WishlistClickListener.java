/*
 * Edit-mode button that moves the selected cart items to the wishlist. With a selection and no
 * request in flight, it marks loading, joins the ids of the selected items whose disabled flag is
 * "false" into one comma-separated value, and sends it. With an empty selection it shows a toast,
 * and while loading it does nothing.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;

import com.telradex.mall.util.AppUtils;

import java.util.HashMap;

final class WishlistClickListener implements View.OnClickListener {
	final EditModeClickListener parent;

	WishlistClickListener(EditModeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		if (parent.activity.selectedItemIds.size() != 0
				&& !parent.activity.loading) {
			CartListActivity.markLoading(parent.activity);
			HashMap<String, String> params = new HashMap<String, String>();
			String validItemIds = null;
			for (int i = 0; i < parent.activity.items.size(); i++) {
				String itemId = parent.activity.items.get(i).getItemId();
				String checkbox = parent.activity.items.get(i).getDisabledFlag();
				if (parent.activity.selectedItemIds.contains(itemId)) {
					// Selected disabled items are left out; if all of them are disabled, the value
					// sent is null.
					if (checkbox.equals("false")) {
						if (validItemIds == null) {
							validItemIds = itemId;
						} else {
							validItemIds += "," + itemId;
						}
					}
				}
			}
			params.put("removefromcart", validItemIds);
			parent.activity.emptyView.showLoading();
			// Unlike delete, this request goes through followShop and sends neither hidOperate
			// nor quantities.
			parent.activity.cartApi.followShop(
					"http://www.shop.example/",
					"ApiShoppingCart/AddItemsToWishlistFromCart", params);
		} else {
			if (parent.activity.selectedItemIds.size() == 0) {
				AppUtils.showToast(parent.activity, "请选择商品");
			}
		}
	}
}
