/*
 * Builds ["3", Result, Message, cart totals] from the response and passes it to the owner's
 * config. The totals come from ResponseParser.parseCartTotals applied to Entity.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailCallback implements ResultListener {
    final FavoriteApi owner;

    OrderDetailCallback(FavoriteApi api) {
        this.owner = api;
    }

    @Override
    public final void onError() {
        if(this.owner.config != null) {
            this.owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map entityMap) {
        ArrayList datas = new ArrayList();

        if(entityMap.get("HTTP_ERROR") != null) {
            if(this.owner.config != null) {
                this.owner.config.onResult(null);
            }
        } else if(entityMap.get("HTTP_SUCCESS")!= null) {
            JSONObject resp;

            try{
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                // The totals are parsed before Result and Message are read. Any JSONException
                // leaves datas empty, so ["3"] alone is delivered. The totals list is nested as a
                // single fourth element, not spread into datas.
                ArrayList e = (ArrayList)ResponseParser.parseCartTotals(resp.getJSONObject("Entity"));
                String result = resp.getString("Result");
                String message = resp.getString("Message");
                datas.add(result);
                datas.add(message);
                datas.add(e);
            }catch (JSONException  e) {
                e.printStackTrace();
            }

            if(this.owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "3");
                this.owner.config.onResult(datas);
            }
        }
    }
}
