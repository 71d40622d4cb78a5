/*
 * Parses a points-history reply for PointsRequest. The list starts with a summary string joining
 * totalGold, totalSilver and exchangeRate with colons. It is followed by one ReferralItem per
 * Items entry. An HTTP or JSON failure delivers null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ReferralItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PointsListCallback implements ResultListener {
	final PointsRequest owner;

	PointsListCallback(PointsRequest owner) {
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
				// For example, totalGold "120", totalSilver "35" and exchangeRate "100" give
				// "120:35:100". Split on ':' to get them back in that order.
				result.add(data.getString("totalGold") + ":" + data.getString("totalSilver") + ":"
						+ data.getString("exchangeRate"));
				JSONArray group;
				// Items is read as text and parsed again as a JSON array. An empty array leaves
				// the list holding only the summary.
				group = new JSONArray(data.getString("Items"));
				for (int i = 0; i < group.length(); i++) {
					JSONObject info = (JSONObject) group.get(i);
					ReferralItem item = new ReferralItem();
					// Points rows reuse ReferralItem: CreatedOnUtc becomes the time, Message the
					// title and Points the amount.
					item.setTime(info.getString("CreatedOnUtc"));
					item.setTitle(info.getString("Message"));
					item.setAmount(info.getString("Points"));
					result.add(item);
				}
			} catch (JSONException e) {
				// A failure anywhere in parsing is reported as a failed request.
				e.printStackTrace();
				if (owner.config != null) {
					owner.config.onResult(null);
				}
				return;
			}
			if (owner.config != null) {
				owner.config.onResult(result);
			}
		}
	}
}
