/*
 * Sends the window call through BaseApi's getAsync, and a new WindowProductCallback on each call
 * turns the reply's product entries into an untagged list for this request's config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class WindowRequest extends BaseApi implements ApiRequester {

	public WindowRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	@Override
	public final void request(String action, String url,
			Map data) {

		getAsync(action, url, data, new WindowProductCallback(this));

	}

}
