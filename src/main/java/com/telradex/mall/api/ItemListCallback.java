/*
 * Turns an ItemListRequest reply into the list that ResponseParser.parseEvaluations returns for
 * the Entity object, and gives it to the owner's config. HTTP_ERROR and onError give null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ItemListCallback implements ResultListener {

	final ItemListRequest owner;

	ItemListCallback(ItemListRequest owner) {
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
				
				// The parser's result replaces the empty list entirely through a raw cast. If
				// parsing the body fails before this line, the empty list is delivered instead.
				al = (ArrayList) ResponseParser.parseEvaluations(getEntity);				
											
			} catch(JSONException e) {
				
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
