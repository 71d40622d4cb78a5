/*
 * Handles the reply for ShopListService. The Entity string is parsed as a JSON array, each element
 * goes to ResponseParser.parseVendorCategories, and the list is delivered without a tag.
 * PrefixedShopListCallback runs the same parse but puts "1" first. HTTP and network errors deliver
 * null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShopListCallback implements ResultListener {

    ShopListCallback(ShopListService requester) {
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

                // A failure at any step here is only logged, and the callback gets the elements
                // parsed so far. That list is empty when the array itself cannot be read.
                JSONArray JsonArray = new JSONArray(jsonObject.getString("Entity"));
                for(int i=0;i<JsonArray.length();i++){
                    JSONObject jsonObject1 = (JSONObject) JsonArray.get(i);
                    resultList.add(ResponseParser.parseVendorCategories(jsonObject1)) ;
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

    final ShopListService requester;
}
