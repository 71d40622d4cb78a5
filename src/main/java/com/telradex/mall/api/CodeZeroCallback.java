/*
 * Turns the reply to PrefixedRequest.requestList into a list for the owner's ApiCallback without
 * parsing it. Success gives [0, raw response text], where the tag is the Integer 0. A transport
 * failure or HTTP error gives null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

final class CodeZeroCallback implements ResultListener {
    final PrefixedRequest owner;

    CodeZeroCallback(PrefixedRequest owner) {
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
        ArrayList<Object> result = new ArrayList<Object>();
        // HTTP_ERROR takes priority over HTTP_SUCCESS. If neither key is present, the ApiCallback
        // is never called.
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            result.add(0);
            result.add(response.get("HTTP_SUCCESS").toString());
            if (owner.config != null) {
                owner.config.onResult(result);
            }
        }
    }
}
