/*
 * Implements ApiRequesterCart with two form POSTs that share one ApiCallback. The requestList
 * reply arrives as [0, body] through CodeZeroCallback, and the submitForm reply as [1, body]
 * through CodeOneCallback. The tags are Integers and the body is unparsed text. Errors arrive as
 * null.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequesterCart;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

/**
 * 前缀请求，用于区分两个请求的结果<br>
 * 列表中第一项是前缀标识
 */
public final class PrefixedRequest extends BaseApi implements ApiRequesterCart {

    public PrefixedRequest(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    @Override
    public final void requestList(String key, String token, Map params) {
        postFormAsync(key, token, params, new CodeZeroCallback(this));
    }

    @Override
    public final void submitForm(String key, String token, Map params) {
        postFormAsync(key, token, params, new CodeOneCallback(this));
    }
}
