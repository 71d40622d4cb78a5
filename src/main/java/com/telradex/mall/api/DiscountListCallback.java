/*
 * Builds AdItem objects from the Entity.item array and passes them, untagged, to the owner's
 * config. The item's date range is joined with a localized word taken from the owner's context.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.AdItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers AdItem objects built from Entity.item, with no tag. Delivers null on a transport or
 * HTTP error.
 */
final class DiscountListCallback implements ResultListener {
    final DiscountApi owner;

    DiscountListCallback(DiscountApi api) {
        this.owner = api;
    }

    @Override
    public final void onError() {
        if(owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map entityMap) {
        ArrayList datas = new ArrayList();

        if(entityMap.get("HTTP_ERROR") != null) {
            if(owner.config != null) {
                owner.config.onResult(null);
            }
        } else if(entityMap.get("HTTP_SUCCESS") != null) {
            JSONObject map;
            JSONArray arr;

            try {
                map = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                JSONObject e = new JSONObject(map.getString("Entity"));
                // Both Entity and item are read as strings and parsed again, one level at a time.
                arr = new JSONArray(e.getString("item"));

                for(int i = 0 ; i < arr.length() ; ++i) {
                    JSONObject item = (JSONObject)arr.get(i);
                    Context context = owner.context;
                    AdItem adv = new AdItem();
                    adv.setId(item.getString("Id"));
                    adv.setImageUrl(item.getString("PictureUrl"));
                    adv.setVendorName(item.getString("VendorName"));
                    adv.setTitle(item.getString("DiscountRuleString"));
                    // A start of "A" and an end of "B" give "A", then the R.string.to text, then
                    // "B". This step needs owner.context to reach the resources.
                    adv.setTimeRange(item.getString("StartDate") + context.getResources().getString(R.string.to) + item.getString("EndDate"));
                    datas.add(adv);
                }
            }catch(JSONException e1) {
                // AdItems built before a bad element remain in datas and are still delivered.
                e1.printStackTrace();
            }

            if(owner.config != null) {
                owner.config.onResult(datas);
            }
        }
    }
}
