/*
 * Parses an order-detail reply for MultiResultRequest.requestList. The whole body goes to
 * ResponseParser.parseOrderDetail, and the returned list, with "0" inserted in front, reaches the
 * ApiCallback. A JSON failure sends null and stops there, unlike the "1" and "2" callbacks.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ListResultCallback implements ResultListener {
    final MultiResultRequest owner;

    ListResultCallback(MultiResultRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        if (owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map<String, Object> response) {
        ArrayList<String> result = new ArrayList<String>();
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject Json = new JSONObject(response.get("HTTP_SUCCESS").toString());
                // The top-level object is passed, not its Entity. The unchecked cast makes the
                // parser's own list the one that receives the "0" tag.
                result = (ArrayList<String>) ResponseParser.parseOrderDetail(Json);

            } catch (JSONException e) {
                e.printStackTrace();
                if (owner.config != null) {
                    owner.config.onResult(null);
                }
                // Returning here keeps a failed parse from also reaching the tag-and-deliver step
                // below.
                return;
            }
            if (owner.config != null) {
                // "0" is prepended to the parsed list. It is added only when config is non-null.
                result.add(0, "0");
                owner.config.onResult(result);
            }
        }
    }
}
