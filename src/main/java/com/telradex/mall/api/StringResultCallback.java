/*
 * Passes the raw response text to PlainRequest's ApiCallback as a one-item list, without any JSON
 * parsing. An HTTP error gives null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 私有类，处理请求返回结果，将其解析封装成平台所需的列表
 */
final class StringResultCallback implements ResultListener {
    final PlainRequest owner;


    StringResultCallback(PlainRequest owner) {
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
        // HTTP_ERROR wins if both keys are present. A map with neither key sends nothing, so the
        // caller gets no callback.
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {

            // Any body counts as success here, even one that carries an error status inside it.
            result.add(response.get("HTTP_SUCCESS").toString());
            if (owner.config != null) {
                owner.config.onResult(result);
            }
        }
    }
}
