/*
 * Parses a reply for ResultListRequest into a list holding Result, then Message, then one string
 * that joins every Entity element's value with commas. onError or HTTP_ERROR delivers null
 * instead.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommaListCallback implements ResultListener {
	final ResultListRequest outer;
	CommaListCallback(ResultListRequest outer) {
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
		ArrayList msgList = new ArrayList();
		String responseJson = null;
		String result = null;
		String msg = null;
		if (resp.get("HTTP_ERROR") != null) {
			if (outer.config != null)
				outer.config.onResult(null);
		} else if (resp.get("HTTP_SUCCESS") != null) {
			try {
				responseJson = resp.get("HTTP_SUCCESS").toString();
				JSONObject json = new JSONObject(responseJson);
				result = json.getString("Result");
				msg = json.getString("Message");
				// Both strings are read before either is added. So a missing Message throws with
				// the list still empty, and an empty list is delivered rather than one holding
				// only Result.
				msgList.add(result);
				msgList.add(msg);
				String list = json.getString("Entity");
				if (list != null) {
					JSONArray items = new JSONArray(list);

					// join every "value" into one comma-separated string
					String allIntegers = "";
					// Values "3" and "7" give "3,7". An empty Entity array gives an empty string,
					// which is still added as the third entry. A failure partway through leaves
					// only Result and Message in the list.
					int i = 0;
					while (i < items.length()) {
						String value = items.getJSONObject(i).getString("value");
						if (allIntegers.length() > 0) {
							allIntegers = allIntegers + ",";
						}

						allIntegers = allIntegers + value;
						i++;
					}

					msgList.add(allIntegers);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (outer.config != null)
				outer.config.onResult(msgList);
		}
	}
}
