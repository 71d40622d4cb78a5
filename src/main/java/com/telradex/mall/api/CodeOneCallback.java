/*
 * Turns the reply to PrefixedRequest.submitForm into a list for the owner's ApiCallback without
 * parsing it. Success gives [1, raw response text], where the tag is the Integer 1 and not the
 * String "1". An HTTP error gives null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

final class CodeOneCallback implements ResultListener {
    final PrefixedRequest owner;

    CodeOneCallback(PrefixedRequest owner) {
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
        // HTTP_ERROR is checked first, so a map holding both keys counts as an error. A map with
        // neither key sends no callback at all.
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            result.add(1);
            result.add(response.get("HTTP_SUCCESS").toString());
            if (owner.config != null) {
                owner.config.onResult(result);
            }
        }
    }
}
