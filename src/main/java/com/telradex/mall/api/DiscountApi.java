package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class DiscountApi extends BaseApi implements ApiRequester {
    public DiscountApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * Unlike the tagged APIs, replies arrive untagged: the list holds AdItem objects from index
     * 0.
     */
    @Override
    public final void request(String url, String token, Map params) {
        this.getAsync(url, token, params, new DiscountListCallback(this));
    }
}
