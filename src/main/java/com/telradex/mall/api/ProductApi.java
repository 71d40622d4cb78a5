/*
 * Implements ApiRequester by sending a GET whose reply is handled by AdvListCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class ProductApi extends BaseApi implements ApiRequester {
    public ProductApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * The parameters go to getAsync unchanged.
     */
    @Override
    public final void request(String url, String token, Map params) {
        this.getAsync(url, token, params, new AdvListCallback(this));
    }
}
