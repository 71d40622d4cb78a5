package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class EntityListCallback implements ResultListener {
    final EntityListRequest owner;

    EntityListCallback(EntityListRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        if (owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Map<String, Object> response) {
        ArrayList<String> result = new ArrayList<String>();
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
                JSONObject Json = jsonObject.getJSONObject("Entity");

                // The local list is replaced by whatever parseOrderList returns. If Entity is
                // missing or parsing throws, the caller receives null.
                result = (ArrayList<String>) ResponseParser.parseOrderList(Json);

            } catch (JSONException e) {
                e.printStackTrace();
                if (owner.config != null) {
                    owner.config.onResult(null);
                }
                return;
            }
            if (owner.config != null) {
                // "0" is inserted at index 0 ahead of the parsed entries. It is added only
                // when config is non-null.
                result.add(0, "0");
                owner.config.onResult(result);
            }
        }
    }
}
