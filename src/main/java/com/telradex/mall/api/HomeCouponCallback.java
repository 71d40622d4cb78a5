/*
 * Builds the coupon list for HomeRequest.requestDetail. Each Entity element is copied field by
 * field into an AdItem, the tag "1" goes in front, and the list reaches the owner's config;
 * HTTP_ERROR and onError yield null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.AdItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeCouponCallback implements ResultListener {

	final HomeRequest owner;

	HomeCouponCallback(HomeRequest owner) {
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
				JSONArray items = new JSONArray(json.getString("Entity"));
				
				for(int i = 0; i < items.length(); i++) {
					
					JSONObject item = (JSONObject) items.get(i);
									
					// All nine keys are read with getString, so one missing key throws before add.
					// That item and every later one are dropped, while the earlier AdItems are
					// kept and delivered.
					AdItem ai = new AdItem();
					ai.setTitle(item.getString("CodeName"));
					ai.setImageUrl(item.getString("ImageUrl"));
					ai.setCode(item.getString("Code"));
					ai.setEndCountdown(item.getString("EndCountdown"));
					ai.setBeginCountdown(item.getString("BeginCountdown"));
					ai.setStatus(item.getString("Status"));
					// The time, date and countdown values are stored as the raw strings from the
					// response, with no parsing or range check here.
					ai.setCurrentTime(item.getString("CurrentTime"));
					ai.setBeginDate(item.getString("BeginDate"));
					ai.setEndDate(item.getString("EndDate"));
										
					al.add(ai);
				}
										
			} catch(JSONException e) {
				e.printStackTrace();
			}			

			if (null != owner.config) {

				// first element marks which home request produced this list
				al.add(0, "1");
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
