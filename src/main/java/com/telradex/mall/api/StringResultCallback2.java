package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

final class StringResultCallback2 implements ResultListener {

    StringResultCallback2(StringResultService requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Map result) {

        ArrayList resultList = new ArrayList();

        if (result.get("HTTP_ERROR") != null) {
            if (requester.listener != null) {
                requester.listener.onSuccess(null);
            }
        } else if (result.get("HTTP_SUCCESS") != null) {
            // The body is not parsed here, so the listener gets the text as-is in a one-element
            // list and must read Result from it.
            resultList.add(result.get("HTTP_SUCCESS").toString());

            if (requester.listener != null) {
                requester.listener.onSuccess(resultList);
            }
        }
    }

    @Override
    public void onError() {
        if (requester.listener != null) {
            requester.listener.onSuccess(null);
        }
    }

    final StringResultService requester;
}
