/*
 * Parses the cart-list response by handing its Entity object to ResponseParser.parseAddressList,
 * then puts tag "0" in front of the result before passing it to the owner's config. Transport
 * errors, HTTP_ERROR and JSON failures all deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CartListCallback implements ResultListener {
    final CartApi owner;

    CartListCallback(CartApi api) {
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
            JSONObject resp ;

            try {
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                e = resp.getJSONObject("Entity");
                // The parsed list replaces datas. If parsing throws, null is delivered. Neither
                // response key means no call.
                datas = (ArrayList)ResponseParser.parseAddressList(e);
            }catch(JSONException e2) {
                e2.printStackTrace();
                if(owner.config != null) {
                    owner.config.onResult(null);
                }
                // Returning here skips the tagging step below, so a failed parse delivers null
                // rather than a list holding only "0".
                return;
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "0");
                owner.config.onResult(datas);
            }
        }
    }
}
