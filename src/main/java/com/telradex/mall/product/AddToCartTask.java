/*
 * Sends an add-to-cart or buy-now request for the product shown in ProductMainFragment and reacts
 * to the server's JSON reply. doInBackground builds a form from the product id, a cart type, the
 * quantity typed into numberEdit and each attribute's selected id, then posts it. onPostExecute
 * runs on the UI thread, hides loading and reads Result, Message and Entity. A successful buy-now
 * opens ShoppingorderActivity; a plain add or a failure shows Message and refreshes the cart
 * count, and a failure also opens and unlocks the drawer.
 */
package com.telradex.mall.product;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;

import com.telradex.mall.R;
import com.telradex.mall.model.ProductAttribute;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.shoppingcart.ShoppingorderActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AddToCartTask extends AsyncTask<Object, Object, Object> {

    final ProductMainFragment fragment;

    /**
     * True sends cart type 3 and, on success, opens the order screen; false sends type 1 and stays
     * on the page.
     */
    private final boolean buyNow;

    AddToCartTask(ProductMainFragment fragment, boolean buy) {
        this.fragment = fragment;
        this.buyNow = buy;
    }

    private Object fetchCartInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("productId", fragment.productInfo.getProductId());

        if (buyNow) {
            paramsMap.put("shoppingCartTypeId", "3");
        } else {
            paramsMap.put("shoppingCartTypeId", "1");
        }
        // The quantity key embeds the product id, so product 42 gives
        // addtocart_42.EnteredQuantity, and the field text is sent as typed.
        paramsMap.put(
                "addtocart_" + fragment.productInfo.getProductId()
                        + ".EnteredQuantity", fragment.numberEdit.getText()
                        .toString());

        // Stops at the shorter of selectedViews and the attribute list, so each attribute in that
        // range is sent with whatever selected id it holds.
        for (int i = 0; i < fragment.selectedViews.length
                && i < fragment.productInfo.getAttributes().size(); i++) {
            if (fragment.selectedViews != null) {
                ProductAttribute attribute = fragment.productInfo
                        .getAttributes().get(i);
                // For product 42 and attribute 7 of type 2, the key is product_attribute_42_7_2.
                paramsMap.put(
                        "product_attribute_"
                                + fragment.productInfo.getProductId() + "_"
                                + attribute.getAttributeId() + "_"
                                + attribute.getAttributeType(),
                        attribute.getSelectedId());
            }
        }

        String result = BaseApi.postForm("http://www.store.example/",
                "/ApiShoppingCart/AddProductToCart_Details/", paramsMap);

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchCartInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Dismissed before parsing so the indicator closes on every path, including errors.
        fragment.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject((String) result);

            if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
                if (buyNow) { // 立即购买
                    Intent intent = new Intent(fragment,
                            ShoppingorderActivity.class);
                    intent.putExtra("hidShoppingCartItemIds",
                            jsonObject.getString("Entity"));
                    intent.putExtra("hidShoppingCartvendorIds",
                            fragment.productInfo.getShopInfo().getVendorId());
                    intent.putExtra("ACTIVITY", "LJGMACTIVITY");
                    fragment.startActivity(intent);
                    // Returning here skips the toast and cart-count refresh below.
                    return;
                }
            } else {
                fragment.drawerLayout.openDrawer(5);
                fragment.drawerLayout
                        .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            fragment.showToast(jsonObject.getString("Message"));
            fragment.refreshCartCount();
        } catch (JSONException e) {
            // A reply that is not JSON or lacks Result or Message lands here and shows the
            // network-disconnect toast instead.
            fragment.showToast(fragment
                    .getString(R.string.toast_network_disconnect));
            e.printStackTrace();
        } catch (Exception e) {
            fragment.showToast(fragment
                    .getString(R.string.toast_network_disconnect));
        }
    }
}
