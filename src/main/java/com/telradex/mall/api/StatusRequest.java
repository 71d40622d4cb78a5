/*
 * Offers three status queries that share this request's config callback and differ by the tag that
 * leads each delivered list. queryStatusOne and queryStatusTwo go through getAsync and are tagged
 * "0" and "1". queryStatusThree posts the form through postFormAsync and is tagged "2".
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class StatusRequest extends BaseApi {
	public StatusRequest(Context context, RequestParams config,
			ApiCallback cb) {
		super(context, config, cb);
	}

	public final void queryStatusOne(String baseUrl, String actionUrl, Map form) {
		getAsync(baseUrl, actionUrl, form, new StatusCallbackZero(this));
	}

	public final void queryStatusTwo(String baseUrl, String actionUrl, Map form) {
		getAsync(baseUrl, actionUrl, form, new StatusCallbackOne(this));
	}

	public final void queryStatusThree(String baseUrl, String actionUrl, Map form) {
		postFormAsync(baseUrl, actionUrl, form, new StatusCallbackTwo(this));
	}
}
