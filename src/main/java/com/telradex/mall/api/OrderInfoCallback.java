/*
 * Builds ["2", Result, Message, cart totals] from the response and passes it to the owner's
 * config. The totals come from ResponseParser.parseCartTotals applied to Entity. It mirrors
 * OrderDetailCallback apart from its tag.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderInfoCallback implements ResultListener {
    final FavoriteApi owner;

    OrderInfoCallback(FavoriteApi api) {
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
            JSONObject resp;

            try{
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                ArrayList infos = (ArrayList)ResponseParser.parseCartTotals(resp.getJSONObject("Entity"));
                String result = resp.getString("Result");
                String message = resp.getString("Message");
                datas.add(result);
                datas.add(message);
                // The adds follow all three reads, so a JSONException delivers just ["2"].
                datas.add(infos);
            }catch(JSONException e) {
                e.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "2");
                owner.config.onResult(datas);
            }
        }
    }
}
