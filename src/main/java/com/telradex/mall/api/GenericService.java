/*
 * Sends the request through BaseApi.getAsync with a new ArrayCallback built around this service as
 * the listener, so each call gets its own callback object for its reply.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class GenericService extends BaseApi implements ApiRequester {

    public GenericService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    @Override
    public void request(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new ArrayCallback(this));
    }

}
