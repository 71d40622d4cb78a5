/*
 * Reads the top-level Result and Message strings from a ResultMessageService reply and delivers
 * them as a two-element list, with Result at index 0 and Message at index 1. HTTP and network
 * errors deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultMessageCallback implements ResultListener {

    ResultMessageCallback(ResultMessageService requester) {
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
                String result1 = jsonObject.getString("Result");
                String message = jsonObject.getString("Message");

                // Both values are read before either is added. A missing Message therefore yields
                // an empty list rather than one that holds only Result.
                resultList.add(result1) ;
                resultList.add(message) ;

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

    final ResultMessageService requester;

}
