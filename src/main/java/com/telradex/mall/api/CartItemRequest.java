/*
 * Starts the call through BaseApi's getAsync and hands the reply to a new CartItemCallback, which
 * reports a summary list or null through this request's config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class CartItemRequest extends BaseApi implements ApiRequester {

	public CartItemRequest(Context context, RequestParams config, ApiCallback cb) {
		super(context, config, cb);
	}

	@Override
	public final void request(String baseUrl, String actionUrl, Map form) {
		getAsync(baseUrl, actionUrl, form, new CartItemCallback(this));

	}

}
