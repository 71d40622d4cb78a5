/*
 * Handles HomeRequest.requestList replies. Each object in the Entity array becomes a
 * ResponseParser.parseDestination result, the string "0" is inserted in front, and the list goes
 * to the owner's config; HTTP_ERROR and onError pass null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeBannerCallback implements ResultListener {

	final HomeRequest owner;

	HomeBannerCallback(HomeRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();
		
		// With neither key in the map, config is not called for this reply.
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
					al.add(ResponseParser.parseDestination(item));
				}									
				
			} catch(JSONException e) {
				// Items parsed before the failure stay in the list and are still sent. For
				// example, a bad third element yields the tag plus two entries.
				e.printStackTrace();
			}			

			if (null != owner.config) {
				
				// first element marks which home request produced this list
				al.add(0, "0");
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
