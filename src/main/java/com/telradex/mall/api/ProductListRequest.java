/*
 * Issues the product-list call with BaseApi's getAsync rather than a form post, and builds a new
 * ProductListCallback on each call to turn the Entity array into product summaries.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class ProductListRequest extends BaseApi implements ApiRequester {

	public ProductListRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	@Override
	public final void request(String action, String url,
			Map data) {

		getAsync(action, url, data, new ProductListCallback(this));

	}

}
