/*
 * Processes HomeRequest.requestUpdate replies by mapping each Entity array object through
 * ResponseParser.parseDestination, putting the tag "6" in front and reporting the list to the
 * owner's config. An HTTP_ERROR entry or onError reports null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeBrandCallback implements ResultListener {

	final HomeRequest owner;

	HomeBrandCallback(HomeRequest owner) {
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
					al.add(ResponseParser.parseDestination(item));
				}										
								
			} catch(JSONException e) {
				e.printStackTrace();
			}			

			// Insertion at index 0 shifts the parsed items up by one. With two destinations a and
			// b, config receives ["6", a, b]; with an empty array it receives just ["6"].
			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "6");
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
