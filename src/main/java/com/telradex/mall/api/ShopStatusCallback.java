/*
 * Passes ["1", Result, Message] from the shop-status reply to the owner's config. Transport errors
 * and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopStatusCallback implements ResultListener {
    final ShopApi owner;

    ShopStatusCallback(ShopApi api) {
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
                // Both strings are read before either is added, so a missing key delivers just
                // ["1"].
                String result = resp.getString("Result");
                String message = resp.getString("Message");
                datas.add(result);
                datas.add(message);
            }catch(JSONException e) {
                e.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "1");
                owner.config.onResult(datas);
            }
        }
    }
}
