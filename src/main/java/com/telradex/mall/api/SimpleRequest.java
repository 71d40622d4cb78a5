/*
 * Wraps a query that takes no form: queryEntity calls getAsync with a null form and a new
 * EntityMapCallback2, which delivers the parsed address list led by "0".
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

public final class SimpleRequest extends BaseApi {
	public SimpleRequest(Context context, RequestParams config, ApiCallback cb) {
		super(context, config, cb);
	}

	public final void queryEntity(String baseUrl, String actionUrl) {
		getAsync(baseUrl, actionUrl, null, new EntityMapCallback2(this));
	}
}
