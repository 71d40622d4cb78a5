/*
 * Reads Result and Message from the reply to StatusRequest.queryStatusTwo and delivers them in a
 * list led by the tag "1". onError and HTTP_ERROR deliver null with no tag.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusCallbackOne implements ResultListener {
	final StatusRequest outer;
	StatusCallbackOne(StatusRequest outer) {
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
				// Adding happens only after both reads succeed. A failed parse therefore delivers
				// ["1"], and a full parse delivers ["1", Result, Message].
				msgList.add(result);
				msgList.add(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (outer.config != null) {
				// leading tag tells which request this result answers
				msgList.add(0, "1");
				outer.config.onResult(msgList);
			}
		}
	}
}
