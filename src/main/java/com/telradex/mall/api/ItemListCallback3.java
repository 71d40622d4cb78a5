/*
 * Parses Entity.DataList into product summaries with ResponseParser.parseProductSummary and passes
 * the list, untagged, to the owner's config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ItemListCallback3 implements ResultListener {
    final ItemListApi owner;

    ItemListCallback3(ItemListApi api) {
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
                // Entity and DataList are each read as strings and parsed again.
                arr = new JSONArray(e.getString("DataList"));

                for(int i = 0 ; i < arr.length() ; ++i) {
                    datas.add(ResponseParser.parseProductSummary((JSONObject)arr.get(i)));
                }
            }catch(JSONException e1) {
                // Summaries parsed before the failing element are still delivered.
                e1.printStackTrace();
            }

            if(owner.config != null) {
                owner.config.onResult(datas);
            }

        }
    }
}
