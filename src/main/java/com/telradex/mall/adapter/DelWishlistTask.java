/*
 * Removes one product from the user's wishlist through the shop's web API, then from the list. The
 * background step posts the product id at the stored position as form data. The main-thread step
 * hides the loading overlay first, then parses the reply as JSON and drops the row only when its
 * Result field equals success, ignoring case.
 */
package com.telradex.mall.adapter;

import android.os.AsyncTask;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.ProductSummary;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DelWishlistTask extends AsyncTask {
        final CancelDialogListener parent;
        private final int position;

        DelWishlistTask(CancelDialogListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        protected final Object doInBackground(Object[] arg0) {
            Map params = new HashMap();
            params.put("productId",
                    ((ProductSummary) parent.parent.adapter.items.get(position))
                            .getProductId());
            return BaseApi.postForm("http://www.shop.example/",
                    "ApiShoppingCart/DelWishlistByProductId", params);
        }

        protected final void onPostExecute(Object result) {
            String returnResult = (String) result;
            parent.parent.adapter.emptyView.hide();
            try {
                JSONObject object = new JSONObject(returnResult);
                if (object.getString("Result")
                        .equalsIgnoreCase("success")) {
                    parent.parent.adapter.items.remove(position);
                    parent.parent.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
