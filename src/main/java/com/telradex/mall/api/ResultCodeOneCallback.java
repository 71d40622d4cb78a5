/*
 * Reads only the top-level Result field of a requestResultOne reply and delivers ["1", Result] to
 * the ApiCallback. A body that is not JSON, or that lacks Result, still delivers ["1"] alone, so
 * callers should check the size. An HTTP error gives null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultCodeOneCallback implements ResultListener {
    final MultiResultRequest owner;

    ResultCodeOneCallback(MultiResultRequest owner) {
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
                String Result = Json.getString("Result");
                result.add(Result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (owner.config != null) {
                // The tag is inserted at index 0 after parsing, which moves Result, when present,
                // to index 1.
                result.add(0, "1");
                owner.config.onResult(result);
            }
        }
    }
}
