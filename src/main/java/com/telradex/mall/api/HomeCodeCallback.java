/*
 * Parses HomeRequest.requestCount replies into parseDestination results from the Entity array,
 * puts "2" in front and passes the list to the owner's config. HTTP_ERROR and onError report null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeCodeCallback implements ResultListener {

	final HomeRequest owner;

	HomeCodeCallback(HomeRequest owner) {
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
				
				// A missing Entity throws here, and the caught exception leaves only the tag, so
				// config gets ["2"].
				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONArray items = new JSONArray(json.getString("Entity"));					
				
				for(int i = 0; i < items.length(); i++) {
					
					JSONObject item = (JSONObject) items.get(i);					
					al.add(ResponseParser.parseDestination(item));
				}										
										
			} catch(JSONException e) {
				e.printStackTrace();
			}			

			// The tag goes in only when a config exists, just before delivery, so the parsed items
			// sit at index 1 onward.
			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "2");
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
