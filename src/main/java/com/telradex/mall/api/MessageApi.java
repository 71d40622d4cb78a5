/*
 * Implements ApiRequester by posting a JSON body whose reply is handled by MessageCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class MessageApi extends BaseApi implements ApiRequester {
    public MessageApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * The second argument is passed to postJsonAsync in the slot the other APIs use for the token.
     */
    @Override
    public final void request(String url, String type, Map params) {
        this.postJsonAsync(url, type, params, new MessageCallback(this));
    }
}
