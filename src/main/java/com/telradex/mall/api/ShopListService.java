/*
 * Sends the request through BaseApi.getAsync and hands the reply to a new ShopListCallback. That
 * callback delivers the parsed vendor categories, with no tag, to this service's config callback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class ShopListService extends BaseApi implements ApiRequester {

	public ShopListService(Context context, RequestParams requestParams, ApiCallback listener) {
		super(context, requestParams, listener);
	}
	
	@Override
	public void request(String path, String method, Map arguments) {
		getAsync(path, method, arguments, new ShopListCallback(this));
	}

}
