/*
 * Posts form data through BaseApi's postFormAsync and lets a new ItemListCallback turn the reply
 * into the evaluations list for this request's config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class ItemListRequest extends BaseApi implements ApiRequester {

	public ItemListRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	@Override
	public final void request(String action, String url,
			Map data) {

		postFormAsync(action, url, data, new ItemListCallback(this));

	}

}
