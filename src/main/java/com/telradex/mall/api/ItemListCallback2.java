/*
 * Handles the reply to a request sent through postFormAsync by ItemListService. It parses the
 * body, walks the Items array inside Entity, passes each element to
 * ResponseParser.parseProductReviews and delivers the list to the service's config callback. An
 * HTTP error or a network failure delivers null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ItemListCallback2 implements ResultListener {

	ItemListCallback2(ItemListService requester) {
		this.requester = requester;
	}
	
	@Override
	public void onSuccess(Map result) {

		// This list starts empty and is still delivered after a JSONException. A bad element
		// therefore yields the elements parsed before it, for example two of five items, and a bad
		// body yields an empty list rather than null.
		ArrayList resultList = new ArrayList();

		if (result.get("HTTP_ERROR") != null) {
			if (requester.config != null) {
				requester.config.onResult(null);
			}
		} else if (result.get("HTTP_SUCCESS") != null) {
			try {
				JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Entity"));

				JSONArray JsonArray = new JSONArray(jsonObject1.getString("Items"));
				for(int i=0;i<JsonArray.length();i++){
				   JSONObject jsonObject3 = (JSONObject) JsonArray.get(i);
				   resultList.add(ResponseParser.parseProductReviews(jsonObject3)) ;
				}



			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (requester.config != null) {
				requester.config.onResult(resultList);
			}
		}
	}

	@Override
	public void onError() {
		if (requester.config != null) {
			requester.config.onResult(null);
		}
	}

	final ItemListService requester;
}
