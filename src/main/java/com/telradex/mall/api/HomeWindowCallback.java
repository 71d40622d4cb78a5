/*
 * Parses a window reply for HomeRequest.requestSearch. The WindowModel logo inside Entity becomes
 * an AdItem, followed by one parseProductSummaryList result per WindowProductListModel entry; then
 * "4" is put in front before the list goes to config.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.AdItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeWindowCallback implements ResultListener {

	final HomeRequest owner;

	HomeWindowCallback(HomeRequest owner) {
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
				JSONObject window = new JSONObject(getEntity.getString("WindowModel"));

				// Only the image URL is set on this AdItem. Once the tag is inserted, it sits at
				// index 1 and the products start at index 2.
				AdItem ai = new AdItem();
				ai.setImageUrl(window.getString("LogoPictureUrl"));

				al.add(ai);

				JSONArray products = new JSONArray(getEntity.getString("WindowProductListModel"));

				for (int i = 0; i < products.length(); i++) {

					JSONObject item = (JSONObject) products.get(i);
					// Each entry's Product field is parsed as its own JSON object, and only that
					// inner object reaches the parser.
					JSONObject prodInfo = new JSONObject(item.getString("Product"));
					
					al.add(ResponseParser.parseProductSummaryList(prodInfo));

				}				

			} catch (JSONException e) {

				e.printStackTrace();
			}

			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "4");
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
