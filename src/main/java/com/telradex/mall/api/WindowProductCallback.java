/*
 * Parses a WindowRequest reply the same way HomeWindowProductCallback does, walking
 * Entity.WindowProductListModel and passing each entry's Product object to
 * ResponseParser.parseProductSummaryList. Unlike that callback, it adds no tag before giving the
 * list to config.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WindowProductCallback implements ResultListener {

	final WindowRequest owner;

	WindowProductCallback(WindowRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();

		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {

				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONObject getEntity = new JSONObject(json.getString("Entity"));							

				// Any WindowModel data in Entity is not read here; only the product entries are
				// used.
				JSONArray products = new JSONArray(getEntity.getString("WindowProductListModel"));

				for (int i = 0; i < products.length(); i++) {

					JSONObject item = (JSONObject) products.get(i);
					JSONObject prodInfo = new JSONObject(item.getString("Product"));					
					al.add(ResponseParser.parseProductSummaryList(prodInfo));
				}				

			} catch (JSONException e) {

				// With a malformed entry, the list holds only the earlier products. For example, a
				// bad third entry leaves two.
				e.printStackTrace();
			}

			if (null != owner.config) {

				owner.config.onResult(al);
			}

		}
	}

	@Override
	public final void onError() {

		if (null != owner.config) {
			owner.config.onResult(null);
		}
	}

}
