/*
 * Checkout button handler that gathers the activity's selected cart items and shops into
 * comma-joined id strings and sums the freight of the selected shops. It packs these, with the
 * total, into an intent for the order screen. Its results go into activity fields (pendingCartId,
 * pendingShopId, browsedShopIds, browsedItemIds) rather than locals, and this method only appends
 * to them.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.math.BigDecimal;

final class CheckoutClickListener implements View.OnClickListener {
	final CartListActivity activity;
	private BigDecimal freight;

	CheckoutClickListener(CartListActivity activity) {
		this.activity = activity;
		freight = new BigDecimal(0);
	}

	@Override
	public final void onClick(View v) {
		// A request is in flight, so the click is ignored.
		if (activity.loading) {
			return;
		}
		Intent intent = new Intent(activity, ShoppingorderActivity.class);
		// Example: selected ids [a, b, c] give pendingCartId "a,b,c" when it starts null.
		for (int i = 0; i < activity.selectedItemIds.size(); i++) {
			if (activity.pendingCartId == null) {
				activity.pendingCartId = activity.selectedItemIds.get(i);
			} else {
				activity.pendingCartId += "," + activity.selectedItemIds.get(i);
			}
		}

		// Adds the vendor id of each selected item once, so this loop adds no duplicate shop ids.
		for (int i = 0; i < activity.items.size(); i++) {
			CartItem item = activity.items.get(i);
			if (activity.selectedItemIds.contains(item.getItemId())
					&& !activity.browsedShopIds.contains(item.getVendorId())) {
				activity.browsedShopIds.add(item.getVendorId());
			}
		}
		// Reset before summing so that repeated clicks do not add freight twice.
		freight = new BigDecimal(0);
		for (int i = 0; i < activity.shops.size(); i++) {
			CartShop mCartShop = activity.shops.get(i);
			String shopId = mCartShop.getShopId();
			if (activity.selectedShopIds.contains(shopId)) {
				String amount = mCartShop.getFreight();
				// Strips the money_unit string so the rest parses as a BigDecimal; money_unit
				// followed by 8.50 leaves "8.50", and an empty result is skipped.
				amount = amount.replaceAll(
						activity.getString(R.string.money_unit), "");
				if (amount != null && amount.length() > 0) {
					BigDecimal mu = new BigDecimal(amount);
					freight = freight.add(mu);
				}

			}

		}

		for (int i = 0; i < activity.browsedShopIds.size(); i++) {
			if (activity.pendingShopId == null) {
				activity.pendingShopId = activity.browsedShopIds.get(i);
			} else {
				activity.pendingShopId += ","
						+ activity.browsedShopIds.get(i);
			}

		}

		for (int i = 0; i < activity.items.size(); i++) {
			CartItem item = activity.items.get(i);
			if (activity.selectedItemIds.contains(item.getItemId())) {
				activity.browsedItemIds.add(item);
			}
		}
		Bundle bundle = new Bundle();
		// The selected items go out twice, under "selectitem" through the bundle and under
		// "selsetitem" directly.
		bundle.putSerializable("selectitem", activity.browsedItemIds);
		intent.putExtras(bundle);
		intent.putExtra("hidShoppingCartItemIds", activity.pendingCartId);
		intent.putExtra("hidShoppingCartvendorIds", activity.pendingShopId);
		intent.putExtra("AllMoney", activity.summaryTotal);
		intent.putExtra("selsetitem", activity.browsedItemIds);
		intent.putExtra("Freight", freight.toString());
		// With nothing selected a toast is shown. Otherwise the order screen opens only when
		// summaryTotal is non-null and above zero, so a zero total does nothing.
		if (activity.browsedItemIds.size() == 0) {
			Toast.makeText(activity, R.string.order_noselect, Toast.LENGTH_SHORT)
					.show();
		} else if ((activity.summaryTotal != null)
				&& (new BigDecimal(activity.summaryTotal).compareTo(new BigDecimal(
						"0")) > 0)) {
			activity.startActivity(intent);
		}
	}
}
