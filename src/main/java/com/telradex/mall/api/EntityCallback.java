package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class EntityCallback implements ResultListener {

    EntityCallback(EntityService requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Map result) {

        // This stays null unless Result is success and parsing completes, so any failure reaches
        // the callback as null, never as an empty list.
        ArrayList resultList = null;

        // An HTTP error reaches the callback as null too, like every other reply of this layer.
        if (result.get("HTTP_ERROR") != null) {
            if (requester.config != null) {
                requester.config.onResult(null);
            }
        } else if (result.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());

                if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
                    // Entity arrives as a JSON string and is parsed a second time.
                    jsonObject = new JSONObject(jsonObject.getString("Entity"));
                    resultList = new ArrayList();
                    resultList.add(ResponseParser.parseProductDetails(jsonObject));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (requester.config != null) {
                requester.config.onResult(resultList);
            }
        }
    }

    @Override
    public void onError() {
        if (requester.config != null) {
            requester.config.onResult(null);
        }
    }

    final EntityService requester;
}
