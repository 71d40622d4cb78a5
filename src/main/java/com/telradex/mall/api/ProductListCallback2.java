/*
 * Parses an Entity array into product summaries with ResponseParser.parseProductSummary and passes
 * them, tagged "1", to the owner's config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductListCallback2 implements ResultListener {
    final FavoriteApi owner;

    ProductListCallback2(FavoriteApi api) {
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
            JSONArray arr;
            JSONObject resp;

            try{
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                // Entity is read as a string and parsed again as an array.
                arr = new JSONArray(resp.getString("Entity"));
                for(int i = 0 ; i < arr.length() ; ++i) {
                    datas.add(ResponseParser.parseProductSummary((JSONObject)arr.get(i)));
                }
            }catch(JSONException e) {
                // Summaries parsed before the failure remain, and they follow the tag.
                e.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0,"1");
                owner.config.onResult(datas);
            }
        }
    }
}
