/*
 * Handles HomeRequest.requestDelete replies. It walks the WindowProductListModel array inside
 * Entity, parses each entry's Product with ResponseParser.parseProductSummaryList, puts "7" at
 * index 0 and passes the list to config. It reads the same shape as HomeWindowCallback, minus the
 * WindowModel logo.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeWindowProductCallback implements ResultListener {

	final HomeRequest owner;

	HomeWindowProductCallback(HomeRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();

		// A null reply from HTTP_ERROR or onError carries no tag.
		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {

				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONObject getEntity = new JSONObject(json.getString("Entity"));							

				// If WindowProductListModel is missing, the exception is caught and config still
				// gets just the tag, a one-element list.
				JSONArray products = new JSONArray(getEntity.getString("WindowProductListModel"));

				for (int i = 0; i < products.length(); i++) {

					JSONObject item = (JSONObject) products.get(i);
					JSONObject prodInfo = new JSONObject(item.getString("Product"));					
					al.add(ResponseParser.parseProductSummaryList(prodInfo));
				}				

			} catch (JSONException e) {

				e.printStackTrace();
			}

			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "7");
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
