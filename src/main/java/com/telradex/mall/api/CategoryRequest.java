/*
 * Sends the form through BaseApi's postFormAsync and parses the reply with a new
 * CategoryListCallback, which reports the category list or null through this request's config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class CategoryRequest extends BaseApi implements ApiRequester {
	public CategoryRequest(Context context, RequestParams config, ApiCallback cb) {
		super(context, config, cb);
	}

	@Override
	public final void request(String baseUrl, String actionUrl, Map form) {
		postFormAsync(baseUrl, actionUrl, form, new CategoryListCallback(this));
	}
}
