/*
 * Sends a form POST and hands the reply to EntityMapCallback. That callback parses Entity with
 * ResponseParser.parseCouponList and passes the list, or null on failure, to this instance's
 * ApiCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

/**
 * 解析请求返回结果中的 Entity 为列表
 */
public final class EntityMapRequest extends BaseApi implements ApiRequester {

	public EntityMapRequest(Context context, RequestParams params, ApiCallback config) {
		super(context, params, config);
	}
	
	@Override
	public final void request(String key, String token, Map params) {
		postFormAsync(key, token, params, new EntityMapCallback(this));
	}
}
