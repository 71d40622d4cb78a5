package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;

import java.math.BigDecimal;

/**
 * Collects the selected items, their vendors and the selected shops' amounts, then opens the order
 * screen. Freight is the sum of the selected shops' amounts.
 */
final class CheckoutClickListener implements View.OnClickListener {
	final CartListActivity activity;
	private BigDecimal freight;

	CheckoutClickListener(CartListActivity activity) {
		this.activity = activity;
		freight = new BigDecimal(0);
	}

	@Override
	public final void onClick(View v) {
		if (activity.loading) {
			return;
		}
		Intent intent = new Intent(activity, ShoppingorderActivity.class);
		for (int i = 0; i < activity.selectedItemIds.size(); i++) {
			// Builds a comma-joined id list, so ids 3 and 7 give "3,7".
			if (activity.itemIdsText == null) {
				activity.itemIdsText = activity.selectedItemIds.get(i);
			} else {
				activity.itemIdsText += "," + activity.selectedItemIds.get(i);
			}
		}

		for (int i = 0; i < activity.items.size(); i++) {
			CartItem item = activity.items.get(i);
			// Each vendor id is added once, however many selected items share it.
			if (activity.selectedItemIds.contains(item.getId())
					&& !activity.selectedVendorIds.contains(item.getVendorId())) {
				activity.selectedVendorIds.add(item.getVendorId());
			}
		}
		for (int i = 0; i < activity.shops.size(); i++) {
			CartShop mCartShop = activity.shops.get(i);
			String shopId = mCartShop.getId();
			if (activity.selectedShopIds.contains(shopId)) {
				String amount = mCartShop.getAmount();
				// Removes the money unit text before parsing, and an empty result is skipped. Any
				// other non-numeric text makes BigDecimal throw NumberFormatException.
				amount = amount.replaceAll(
						activity.getString(R.string.money_unit), "");
				if (amount != null && amount.length() > 0) {
					BigDecimal mu = new BigDecimal(amount);
					freight = freight.add(mu);
				}

			}

		}

		for (int i = 0; i < activity.selectedVendorIds.size(); i++) {
			if (activity.vendorIdsText == null) {
				activity.vendorIdsText = activity.selectedVendorIds.get(i);
			} else {
				activity.vendorIdsText += ","
						+ activity.selectedVendorIds.get(i);
			}

		}

		for (int i = 0; i < activity.items.size(); i++) {
			CartItem item = activity.items.get(i);
			if (activity.selectedItemIds.contains(item.getId())) {
				activity.browsedItemIds.add(item);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectitem", activity.browsedItemIds);
		intent.putExtras(bundle);
		intent.putExtra("hidShoppingCartItemIds", activity.itemIdsText);
		intent.putExtra("hidShoppingCartvendorIds", activity.vendorIdsText);
		intent.putExtra("AllMoney", activity.totalAmount);
		intent.putExtra("selsetitem", activity.browsedItemIds);
		intent.putExtra("Freight", freight.toString());
		// With nothing selected a toast is shown. Otherwise the order screen opens only when
		// totalAmount is non-null and above zero, so a zero total does nothing.
		if (activity.browsedItemIds.size() == 0) {
			Toast.makeText(activity, R.string.order_noselect, Toast.LENGTH_SHORT)
					.show();
		} else if ((activity.totalAmount != null)
				&& (new BigDecimal(activity.totalAmount).compareTo(new BigDecimal(
						"0")) > 0)) {
			activity.startActivity(intent);
		}
	}
}
