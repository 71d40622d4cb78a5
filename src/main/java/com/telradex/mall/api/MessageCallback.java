/*
 * Shows the server's Message as a centered toast and passes the Result, untagged, to the owner's
 * config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageCallback implements ResultListener {
    final MessageApi owner;

    MessageCallback(MessageApi api) {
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
            try {
                map = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                // The toast comes before Result is read. If Result is missing, the message has
                // already been shown but an empty list is delivered.
                AppUtils.showCenteredToast(owner.context, map.getString("Message"));
                datas.add(map.getString("Result"));
            }catch(JSONException e) {
                e.printStackTrace();
            }

            if(owner.config != null) {
                owner.config.onResult(datas);
            }
        }
    }
}
