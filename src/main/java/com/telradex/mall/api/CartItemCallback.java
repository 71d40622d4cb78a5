/*
 * Parses a cart reply for CartItemRequest and delivers a list of ProductSummary through that
 * request's config callback. onError or an HTTP_ERROR entry delivers null. An HTTP_SUCCESS body is
 * read as Entity, then its Items array, and each element gives one summary. A map with neither key
 * delivers nothing.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ProductSummary;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CartItemCallback implements ResultListener {
	final CartItemRequest outer;
	CartItemCallback(CartItemRequest outer) {
		this.outer = outer;
	}

	@Override
	public final void onError() {
		if (outer.config != null) {
			outer.config.onResult(null);
		}
	}

	@Override
	public final void onSuccess(Map resp) {
		ArrayList productList = new ArrayList();
		String responseJson = null;
		if (resp.get("HTTP_ERROR") != null) {
			if (outer.config != null)
				outer.config.onResult(null);
		} else if (resp.get("HTTP_SUCCESS") != null) {
			try {
				responseJson = resp.get("HTTP_SUCCESS").toString();
				JSONObject json = new JSONObject(responseJson);
				JSONObject obj = new JSONObject(json.getString("Entity"));
				Object items = new JSONArray(obj.getString("Items"));
				// Each element needs Id, ProductId, ProductName, UnitPrice and a Picture string
				// that itself parses as JSON holding ImageUrl. A missing key throws and ends the
				// loop, and the summaries built so far are still delivered.
				for (int j = 0; j < ((JSONArray)items).length(); j++) {
					JSONObject el = (JSONObject) ((JSONArray)items).get(j);
					ProductSummary item = new ProductSummary();
					item.setId(el.getString("Id"));
					item.setProductId(el.getString("ProductId"));
					item.setProductName(el.getString("ProductName"));
					item.setPrice(el.getString("UnitPrice"));
					JSONObject picture = new JSONObject(el.getString("Picture"));
					item.setImageUrl(picture.getString("ImageUrl"));
					productList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (outer.config != null)
				outer.config.onResult(productList);
		}
	}
}
