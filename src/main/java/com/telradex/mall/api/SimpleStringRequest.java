/*
 * Sends a form POST whose reply has a single value of interest and routes it through
 * SimpleStringCallback. That callback passes a list of at most one item, or null, to this
 * instance's ApiCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

/**
 * 处理返回结果只有一个值的请求<br>
 * 封装的列表最多只有一项
 */
public final class SimpleStringRequest extends BaseApi implements ApiRequester {

	public SimpleStringRequest(Context context, RequestParams params, ApiCallback config) {
		super(context, params, config);
	}

	@Override
	public final void request(String key, String token, Map params) {
		postFormAsync(key, token, params, new SimpleStringCallback(this));
	}
}
