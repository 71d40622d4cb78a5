/*
 * For SimpleStringRequest, delivers a one-item list holding the Entity text when Result equals
 * "success", ignoring case. Otherwise it delivers an empty list, including when the body is not
 * JSON or lacks either field. Only an HTTP error yields null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私有类，处理请求返回结果，将其解析封装成平台所需的列表
 */
final class SimpleStringCallback implements ResultListener {
	final SimpleStringRequest owner;

	SimpleStringCallback(SimpleStringRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onError() {
		if (owner.config != null) {
			owner.config.onResult(null);
		}
	}

	@Override
	public final void onSuccess(Map<String, Object> response) {
		ArrayList<String> result = new ArrayList<String>();
		if (response.get("HTTP_ERROR") != null) {
			if (owner.config != null) {
				owner.config.onResult(null);
			}
		} else if (response.get("HTTP_SUCCESS") != null) {
			try {
				JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
				if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
					result.add(jsonObject.getString("Entity"));
				}
			} catch (JSONException e) {
				// The failure is only logged, so the caller receives the empty list.
				e.printStackTrace();
			}
			if (owner.config != null) {
				owner.config.onResult(result);
			}
		}
	}
}
