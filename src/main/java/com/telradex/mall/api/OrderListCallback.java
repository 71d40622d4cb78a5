/*
 * Parses an order list reply for OrderListRequest. Each element of the Entity array goes through
 * ResponseParser.parseProductSummary. onError, HTTP_ERROR and any JSONException all deliver null
 * through the config callback, so a partly read list is not passed on.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderListCallback implements ResultListener {
	final OrderListRequest outer;
	OrderListCallback(OrderListRequest outer) {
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
				// Entity is fetched as text and parsed again as an array. A missing Entity throws,
				// which leads to null being delivered.
				JSONArray dataArray = new JSONArray(json.getString("Entity"));
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject data = (JSONObject) dataArray.get(i);
					productList.add(ResponseParser.parseProductSummary(data));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				productList = null;
			}
			// After a parse failure, null is delivered, as for other errors.
			if (outer.config != null)
				outer.config.onResult(productList);
		}
	}
}
