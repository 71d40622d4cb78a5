/*
 * Parses the response's Entity object with ResponseParser.parseCartTotals and passes the result,
 * tagged "0", to the owner's config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteListCallback implements ResultListener {
    final FavoriteApi owner;

    FavoriteListCallback(FavoriteApi api) {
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
            JSONObject e;
            JSONObject resp;

            try{
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                e = resp.getJSONObject("Entity");
                // The parsed list replaces datas. If parsing throws, datas stays empty and ["0"]
                // is delivered.
                datas = (ArrayList)ResponseParser.parseCartTotals(e);
            }catch(JSONException e1) {
                e1.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "0");
                owner.config.onResult(datas);
            }
        } else {
            // When the map has neither key, this callback marks the shared UserSession as logged
            // out and delivers nothing. It is the only callback here with this branch.
            UserSession.getInstance().setLoggedIn(false);
        }
    }
}
