/*
 * Parses a referral-earnings reply for ReferralRequest. The first item is the TotalReferralFee
 * string. It is followed by one ReferralItem per Items entry, filled from CreateTime, Referral and
 * ReferralFee. HTTP and JSON failures both deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ReferralItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReferralListCallback implements ResultListener {
	final ReferralRequest owner;

	ReferralListCallback(ReferralRequest owner) {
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
		ArrayList<Object> result = new ArrayList<Object>();
		if (response.get("HTTP_ERROR") != null) {
			if (owner.config != null) {
				owner.config.onResult(null);
			}
		} else if (response.get("HTTP_SUCCESS") != null) {
			try {
				JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
				JSONObject data = new JSONObject(jsonObject.getString("Entity"));
				// The total sits at index 0, so items start at index 1. With an empty Items array,
				// the list is just [total].
				result.add(data.getString("TotalReferralFee"));
				JSONArray group;
				// Items is read as text and parsed again as an array.
				group = new JSONArray(data.getString("Items"));
				for (int i = 0; i < group.length(); i++) {
					JSONObject info = (JSONObject) group.get(i);
					ReferralItem item = new ReferralItem();
					item.setTime(info.getString("CreateTime"));
					item.setTitle(info.getString("Referral"));
					item.setAmount(info.getString("ReferralFee"));
					result.add(item);
				}
			} catch (JSONException e) {
				// A failure partway through the loop delivers no list, as with an HTTP error.
				e.printStackTrace();
				result = null;
			}
			if (owner.config != null) {
				// On a JSON failure, control falls through to here with result already set to
				// null, so the caller gets the same null as for an HTTP error.
				owner.config.onResult(result);
			}
		}
	}
}
