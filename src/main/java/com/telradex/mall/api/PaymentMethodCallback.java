/*
 * Handles a reply for PaymentMethodService. The Entity object goes to
 * ResponseParser.parseOrderList, and the resulting list is delivered with the tag "0" inserted at
 * index 0. HTTP errors, network failures and JSON errors all deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentMethodCallback implements ResultListener {

    PaymentMethodCallback(PaymentMethodService requester) {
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
                JSONObject jsonObject1 = jsonObject.getJSONObject("Entity");
                // This replaces the empty list. If an exception is thrown before this line,
                // null is delivered instead, as for an HTTP error.
                resultList = (ArrayList) ResponseParser.parseOrderList(jsonObject1);


            } catch (JSONException e) {
                e.printStackTrace();
                if (requester.config != null) {
                    requester.config.onResult(null);
                }
                return;
            }

            if (requester.config != null) {
                // The tag goes in front after parsing, so parsed entries start at index 1. For
                // example, three parsed entries reach the callback as four elements with "0"
                // first.
                resultList.add(0, "0");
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

    final PaymentMethodService requester;

}
