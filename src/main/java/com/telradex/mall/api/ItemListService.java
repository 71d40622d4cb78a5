/*
 * Sends the request through BaseApi.postFormAsync and routes the reply to a new ItemListCallback2,
 * which turns the Items array into a list for this service's config callback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class ItemListService extends BaseApi implements ApiRequester {

	public ItemListService(Context context, RequestParams requestParams, ApiCallback listener) {
		super(context, requestParams, listener);
	}
	
	@Override
	public void request(String path, String method, Map arguments) {
		postFormAsync(path, method, arguments, new ItemListCallback2(this));
	}
}
