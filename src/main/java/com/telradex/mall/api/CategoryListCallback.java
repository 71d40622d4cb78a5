/*
 * Parses a category reply for CategoryRequest into Category objects holding an id and a name, then
 * delivers them through the request's config callback. Entity is fetched with getJSONArray, so it
 * must be an array value itself rather than a string that holds one. onError and HTTP_ERROR
 * deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.Category;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryListCallback implements ResultListener {
	final CategoryRequest outer;
	CategoryListCallback(CategoryRequest outer) {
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
		ArrayList categoryList = new ArrayList();
		String responseJson = null;
		Object items;
		if (resp.get("HTTP_ERROR") != null) {
			if (outer.config != null)
				outer.config.onResult(null);
		} else if (resp.get("HTTP_SUCCESS") != null) {
			try {
				responseJson = resp.get("HTTP_SUCCESS").toString();
				JSONObject json = new JSONObject(responseJson);
				items = json.getJSONArray("Entity");
				// Keys are the lowercase id and name. A missing key throws and ends the loop, and
				// the categories already built are still delivered.
				for (int i = 0; i < ((JSONArray)items).length(); i++) {
					Category category = new Category();
					JSONObject el = ((JSONArray)items).getJSONObject(i);
					category.setId(el.getString("id"));
					category.setName(el.getString("name"));
					categoryList.add(category);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (outer.config != null)
				outer.config.onResult(categoryList);
		}
	}
}
