package com.telradex.mall.api;

import android.util.Log;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class EntityMapCallback implements ResultListener {
	final EntityMapRequest owner;

	EntityMapCallback(EntityMapRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError() {
		if (owner.config != null) {
			owner.config.onResult(null);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Map<String, Object> response) {
		ArrayList<Object> result = new ArrayList<Object>();
		if (response.get("HTTP_ERROR") != null) {
			if (owner.config != null) {
				owner.config.onResult(null);
			}
		} else if (response.get("HTTP_SUCCESS") != null) {
			try {
				JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
				JSONObject Json = new JSONObject(jsonObject.getString("Entity"));
				Log.e("4444444444444444444",String.valueOf(Json));
				// The local list is replaced by the parser's list through an unchecked cast. If
				// Entity is missing or parsing throws, null goes out as for other errors. Result is not
				// checked.
				result = (ArrayList<Object>) ResponseParser.parseCouponList(Json);

			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
			if (owner.config != null) {
				owner.config.onResult(result);
			}
		}
	}
}
