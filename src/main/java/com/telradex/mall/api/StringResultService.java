/*
 * Sends the request through BaseApi.postJsonAsync. The reply goes to a new StringResultCallback2,
 * which hands the unparsed body text to this service's config callback as a one-element list.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class StringResultService extends BaseApi implements ApiRequester {

    public StringResultService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    @Override
    public void request(String path, String method, Map arguments) {
        postJsonAsync(path, method, arguments, new StringResultCallback2(this));
    }
}
