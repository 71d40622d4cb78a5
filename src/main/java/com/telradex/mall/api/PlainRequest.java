/*
 * Posts form data with BaseApi's postFormAsync and hands each reply to a new StringResultCallback
 * bound to this request, which decides what reaches the config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class PlainRequest extends BaseApi implements ApiRequester {

	public PlainRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	@Override
	public final void request(String action, String url, Map data) {

		postFormAsync(action, url, data, new StringResultCallback(this));

	}

}
