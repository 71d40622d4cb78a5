/*
 * Delivers the reply's Result string to the ValidatedResultService config callback as a
 * one-element list. On a non-success Result it first shows a toast with the reason. The reason is
 * the first entry in the Entity array whose value is non-empty, with the top-level Message as the
 * fallback. HTTP and network errors deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ValidatedResultCallback implements ResultListener {

    ValidatedResultCallback(ValidatedResultService requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Map result) {

        ArrayList resultList = new ArrayList();

        if (result.get("HTTP_ERROR") != null) {
            if (requester.config != null) {
                requester.config.onResult(null);
            }
        } else if (result.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());

                // The check ignores case, so "Success" skips the toast. The list still gets Result
                // exactly as the server sent it.
                if (!jsonObject.getString("Result").equalsIgnoreCase("success")) {
                    // show the first non-empty validation message, else the general message
                    JSONArray JsonArray = new JSONArray(jsonObject.getString("Entity"));
                    String errorvalue = null ;
                    for(int i=0;i<JsonArray.length();i++){
                        JSONObject jsonObject1 = JsonArray.getJSONObject(i);
                        if (jsonObject1.getString("value") != null &&  jsonObject1.getString("value").length() > 0 ){
                            errorvalue = jsonObject1.getString("value") ;
                            break;
                        }
                    }

                    if (errorvalue == null){
                        // Example: entries with values "" and "Name required" show "Name
                        // required". An empty array, or one whose values are all empty, falls back
                        // to Message.
                        errorvalue = jsonObject.getString("Message");
                    }
                    AppUtils.showToast(requester.context, errorvalue);
                }
                // If reading Entity or a value throws, this line is skipped and no toast is shown,
                // so the callback gets an empty list.
                resultList.add(jsonObject.getString("Result"));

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

    final ValidatedResultService requester;
}
