/*
 * Handles the AccountRequest.requestSimple reply. A success body has its Entity object passed to
 * ResponseParser.refreshCartCounts, then the owner's config is called. HTTP_ERROR and onError
 * report null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountInfoCallback implements ResultListener {

	final AccountRequest owner;

	AccountInfoCallback(AccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();
		
		// HTTP_ERROR is checked first, so a map holding both keys counts as a failure, and a map
		// holding neither key calls nothing.
		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {
				
				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONObject getEntity = new JSONObject(json.getString("Entity"));
				
				// the parser's return value is not used; an empty list is passed on
				ResponseParser.refreshCartCounts(getEntity);
												
			} catch(JSONException e) {
				// A malformed body or a missing Entity is only logged, and config still receives
				// the empty list rather than null.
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
