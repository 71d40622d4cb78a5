/*
 * Sends the request through BaseApi.getAsync and hands the reply to a new EntityCallback. That
 * callback parses the product details only when Result is success; otherwise it passes null to
 * this service's config callback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class EntityService extends BaseApi implements ApiRequester {

    public EntityService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    @Override
    public void request(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new EntityCallback(this));
    }
}
