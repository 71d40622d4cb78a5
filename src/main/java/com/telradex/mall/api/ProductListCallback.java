/*
 * Parses a ProductListRequest reply. Each element of the Entity array goes through
 * ResponseParser.parseProductSummary, and the resulting list goes to the owner's config with no
 * tag at index 0; HTTP_ERROR and onError give null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListCallback implements ResultListener {

	final ProductListRequest owner;

	ProductListCallback(ProductListRequest owner) {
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
				JSONArray items = new JSONArray(json.getString("Entity"));						
				
				for(int i = 0; i < items.length(); i++) {
					
					JSONObject item = (JSONObject) items.get(i);					
					al.add(ResponseParser.parseProductSummary(item));
				}
										
			} catch(JSONException e) {
				// A parse failure midway keeps the items already added, so config can receive a
				// shorter list with no sign of the error.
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
