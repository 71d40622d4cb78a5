/*
 * Parses an ad list reply and passes the result to the owning ProductApi's config callback.
 * onError and an HTTP_ERROR entry both deliver null. An HTTP_SUCCESS body is read as Entity, then
 * as the DataList string inside it, and each element of that array becomes one AdItem. A map that
 * holds neither key delivers nothing.
 */
package com.telradex.mall.api;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.AdItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns Entity.DataList into AdItem objects for the config callback; the response code decides
 * what reaches that callback.
 */
final class AdvListCallback implements ResultListener {
	final ProductApi outer;
	AdvListCallback(ProductApi outer) {
		this.outer = outer;
	}

	/**
	 * Delivers null, the same value an HTTP_ERROR entry produces in onSuccess.
	 */
	@Override
	public final void onError() {
		if (outer.config != null) {
			outer.config.onResult(null);
		}
	}

	@Override
	public final void onSuccess(Map resp) {
		ArrayList advList = new ArrayList();
		String responseJson = null;
		Object items;
		if (resp.get("HTTP_ERROR") != null) {
			if (outer.config != null)
				outer.config.onResult(null);
		} else if (resp.get("HTTP_SUCCESS") != null) {
			try {
				responseJson = resp.get("HTTP_SUCCESS").toString();
				JSONObject json = new JSONObject(responseJson);
				JSONObject obj = new JSONObject(json.getString("Entity"));
				items = new JSONArray(obj.getString("DataList"));

				// A JSONException on any element ends the loop, but the items built before it are
				// still delivered below. For example, a bad third element yields a two-item list.
				for (int j = 0; j < ((JSONArray)items).length(); j++) {
					JSONObject el = (JSONObject) ((JSONArray)items).get(j);
					AdItem item = new AdItem();
					item.setId(el.getString("Id"));
					item.setImageUrl(el.getString("AdvPictureUrl"));
					item.setVendorName(el.getString("VendorName"));
					item.setTitle(el.getString("ResultRuleString"));
					// Builds the time range from BeginTimeString, then the R.string.to resource
					// text, then EndTimeString, with no spaces added between them.
					String range = el.getString("BeginTimeString") + outer.context.getResources().getString(R.string.to) + el.getString("EndTimeString");
					item.setTimeRange(range);
					advList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (outer.config != null)
				outer.config.onResult(advList);
		}
	}
}
