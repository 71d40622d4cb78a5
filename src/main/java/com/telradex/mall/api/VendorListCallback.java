/*
 * Builds a vendor list from a VendorListRequest reply. The Items array inside the Entity object is
 * mapped entry by entry into VendorInfo objects, and the typed list is passed to the owner's
 * config; HTTP_ERROR and onError give null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.VendorInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VendorListCallback implements ResultListener {

	final VendorListRequest owner;

	VendorListCallback(VendorListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		// The list is typed as VendorInfo, unlike the Object lists of the other callbacks, and
		// carries no tag at index 0.
		ArrayList<VendorInfo> al = new ArrayList<VendorInfo>();
		
		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {
				
				JSONObject obj = new JSONObject(result.get("HTTP_SUCCESS").toString());
				JSONObject getEntity = new JSONObject(obj.getString("Entity"));
				JSONArray items = new JSONArray(getEntity.getString("Items"));
				
				for(int i = 0; i < items.length(); i++) {
					
					JSONObject item = (JSONObject) items.get(i);
									
					VendorInfo vi = new VendorInfo();
					vi.setId(item.getString("VendorId"));
					vi.setLogoUrl(item.getString("VendorImgUrl"));
					vi.setName(item.getString("VendorName"));
					// The favorite count is kept as a string. All four keys are required, and a
					// missing one stops the loop at that entry, keeping the vendors read before
					// it.
					vi.setFollowCount(item.getString("VendorFavoriteCount"));
										
					al.add(vi);
				}
										
			} catch(JSONException e) {
				e.printStackTrace();
			}

			if (null != owner.config) {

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
