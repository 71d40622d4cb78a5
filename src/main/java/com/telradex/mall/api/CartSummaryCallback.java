/*
 * Parses the cart-summary response through ResponseParser.parseOrderConfirm and passes the result,
 * tagged "1", to the owner's config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CartSummaryCallback implements ResultListener {
    final CartApi owner;

    CartSummaryCallback(CartApi api) {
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
            try {
                JSONObject resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                JSONObject e = resp.getJSONObject("Entity");
                datas = (ArrayList)ResponseParser.parseOrderConfirm(e);
            }catch(JSONException e1) {
                // Unlike CartListCallback, a parse failure does not deliver null. datas stays the
                // empty list, so the receiver gets ["1"] alone.
                e1.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "1");
                owner.config.onResult(datas);
            }
        }
    }
}
