/*
 * Sends the request through BaseApi.postFormAsync and hands the reply to a new WxPayInfoCallback.
 * That callback delivers a one-element list holding a PayResult, or null on failure, to this
 * service's config callback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequester;

import java.util.Map;

public final class WxPayService extends BaseApi implements ApiRequester {

	public WxPayService(Context context, RequestParams requestParams, ApiCallback listener) {
		super(context, requestParams, listener);
	}

	@Override
	public void request(String path, String method, Map arguments) {
		postFormAsync(path, method, arguments, new WxPayInfoCallback(this));
	}
}
