/*
 * Implements ApiRequester by sending a GET whose reply is handled by ItemListCallback3.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class ItemListApi extends BaseApi implements ApiRequester {
    public ItemListApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * The parameters go to getAsync unchanged. The reply arrives untagged.
     */
    @Override
    public final void request(String url, String token, Map params) {
        this.getAsync(url, token, params, new ItemListCallback3(this));
    }
}
