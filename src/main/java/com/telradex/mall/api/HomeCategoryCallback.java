/*
 * Serves HomeRequest.requestPage. Each element of the Entity array becomes a parseDestination
 * result, and the list, led by "5", is handed to the owner's config; HTTP_ERROR and onError give
 * null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeCategoryCallback implements ResultListener {

	final HomeRequest owner;

	HomeCategoryCallback(HomeRequest owner) {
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
					
					// Elements are cast straight to JSONObject, so the array is expected to hold
					// objects only.
					JSONObject item = (JSONObject) items.get(i);					
					al.add(ResponseParser.parseDestination(item));
				}										
								
			} catch(JSONException e) {
				// The tag is still added after a failure, so a reply that breaks on its first
				// element arrives as just ["5"].
				e.printStackTrace();
			}			

			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "5");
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
