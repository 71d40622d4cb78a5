/*
 * Parses the Entity object of a SimpleRequest reply with ResponseParser.parseAddressList, then
 * delivers the resulting list through the request's config callback with the tag "0" inserted
 * first. onError and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class EntityMapCallback2 implements ResultListener {
	final SimpleRequest outer;
	EntityMapCallback2(SimpleRequest outer) {
		this.outer = outer;
	}

	@Override
	public final void onError() {
		if (outer.config != null) {
			outer.config.onResult(null);
		}
	}

	@Override
	public final void onSuccess(Map resp) {
		ArrayList addressList = new ArrayList();
		String responseJson = null;
		if (resp.get("HTTP_ERROR") != null) {
			if (outer.config != null)
				outer.config.onResult(null);
		} else if (resp.get("HTTP_SUCCESS") != null) {
			try {
				responseJson = resp.get("HTTP_SUCCESS").toString();
				JSONObject json = new JSONObject(responseJson);
				// The parser's result is cast to ArrayList so the tag can be inserted at index 0
				// below.
				addressList = (ArrayList) ResponseParser.parseAddressList(json.getJSONObject("Entity"));
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure delivers null and returns at once, so no tag is added and the
				// callback is not called a second time.
				if (outer.config != null)
					outer.config.onResult(null);
				return;
			}
			if (outer.config != null) {
				// The tag always goes first.
				addressList.add(0, "0");
				outer.config.onResult(addressList);
			}
		}
	}
}
