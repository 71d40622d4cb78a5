/*
 * Offers a single fetch that sends the request through BaseApi.getAsync with a new
 * PaymentMethodCallback. It is the only service here that implements no requester interface, so
 * callers invoke fetchPayments directly.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;

import java.util.Map;

public final class PaymentMethodService extends BaseApi {

    public PaymentMethodService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    public void fetchPayments(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new PaymentMethodCallback(this));
    }
}
