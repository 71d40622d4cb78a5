/*
 * Handles the vendor-category reply for ShopService.requestPage. The Entity string is parsed as a
 * JSON array, and each element goes to ResponseParser.parseVendorCategories. The list is delivered
 * with the tag "1" at index 0, so the shared callback can tell it from the shop-info reply tagged
 * "0".
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PrefixedShopListCallback implements ResultListener {

	PrefixedShopListCallback(ShopService requester) {
		this.requester = requester;
	}

	@Override
	public void onSuccess(Map result) {

		ArrayList resultList = new ArrayList();

		if (result.get("HTTP_ERROR") != null) {
			if (requester.config != null) {
				requester.config.onResult(null);
			}
		} else if (result.get("HTTP_SUCCESS") != null) {
			
			try {
				JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONArray JsonArray = new JSONArray(jsonObject.getString("Entity"));
				for(int i=0;i<JsonArray.length();i++){
					JSONObject jsonObject1 = (JSONObject) JsonArray.get(i);
					resultList.add(ResponseParser.parseVendorCategories(jsonObject1)) ;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (requester.config != null) {
				// The tag is added even after a JSONException. A failed parse therefore delivers
				// "1" followed by any elements parsed before the failure.
				resultList.add(0, "1");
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

	final ShopService requester;
}
