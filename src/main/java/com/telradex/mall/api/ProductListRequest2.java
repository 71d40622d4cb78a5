/*
 * Runs the call through BaseApi's getAsync with a new ProductCallback, which delivers the parsed
 * category tree list, or null on failure, through this request's config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class ProductListRequest2 extends BaseApi implements ApiRequester {
	public ProductListRequest2(Context context, RequestParams config, ApiCallback cb) {
		super(context, config, cb);
	}

	@Override
	public final void request(String baseUrl, String actionUrl, Map form) {
		getAsync(baseUrl, actionUrl, form, new ProductCallback(this));
	}
}
