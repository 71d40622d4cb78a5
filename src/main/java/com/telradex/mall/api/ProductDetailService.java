/*
 * Sends the request through BaseApi.getAsync and gives the reply to a new ProductDetailCallback.
 * That callback delivers the spec list at index 0, followed by the product summaries, to this
 * service's config callback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class ProductDetailService extends BaseApi implements ApiRequester {

    public ProductDetailService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    @Override
    public void request(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new ProductDetailCallback(this));
    }

}
