/*
 * Turns a response whose Entity holds a JSON array into a list of product summaries and hands it,
 * without a tag, to the owner's config listener. Each array element is passed through
 * ResponseParser.parseProductSummaryByPhone in order. A transport failure or an HTTP_ERROR entry
 * delivers null instead.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArrayCallback implements ResultListener {
    final GenericService owner;

    ArrayCallback(GenericService service) {
        this.owner = service;
    }

    @Override
    public final void onError() {
        if(this.owner.config != null) {
            this.owner.config.onResult(null);
        }

    }

    /**
     * HTTP_ERROR is tested first, so a map holding both keys delivers null, and a map with neither
     * key delivers nothing. On a JSONException the summaries parsed before the failure are still
     * delivered. For example, a two-element array whose second element is malformed yields a
     * one-item list.
     */
    @Override
    public final void onSuccess(Map entityMap) {
        ArrayList datas = new ArrayList();

        if(entityMap.get("HTTP_ERROR") != null) {
            if(this.owner.config != null) {
                this.owner.config.onResult(null);
            }
        } else if(entityMap.get("HTTP_SUCCESS") != null) {
            JSONObject datas1;
            JSONArray resp;

            try{
                datas1 = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                resp = new JSONArray(datas1.getString("Entity"));

                for(int e = 0 ; e < resp.length() ; ++e) {
                    datas.add(ResponseParser.parseProductSummaryByPhone((JSONObject)resp.get(e)));
                }
            }catch (JSONException e1) {
                e1.printStackTrace();
            }

            if(this.owner.config != null) {
                this.owner.config.onResult(datas);
            }
        }

    }
}
