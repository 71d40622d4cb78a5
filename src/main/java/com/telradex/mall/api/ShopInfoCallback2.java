/*
 * Parses Entity with ResponseParser.parseRuleList and passes the result, tagged "0", to the
 * owner's config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import android.util.Log;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopInfoCallback2 implements ResultListener {
    final ShopApi owner;

    ShopInfoCallback2(ShopApi api) {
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
                e = new JSONObject(resp.getString("Entity"));
                // Writes the whole parsed Entity to the error-level log before it is parsed
                // further.
                Log.e("eeeeeeeeeee", "" + e.toString());
                datas = (ArrayList)ResponseParser.parseRuleList(e);
            }catch(JSONException e1) {
                // datas stays empty here, so ["0"] alone is delivered.
                e1.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0,"0");
                owner.config.onResult(datas);
            }
        }
    }
}
