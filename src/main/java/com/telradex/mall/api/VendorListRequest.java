/*
 * Sends the vendor-list call through BaseApi's getAsync and gives each call its own
 * VendorListCallback, which reads Entity.Items and reports VendorInfo objects to this request's
 * config.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class VendorListRequest extends BaseApi implements ApiRequester {

	public VendorListRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	@Override
	public final void request(String action, String url,
			Map data) {

		getAsync(action, url, data, new VendorListCallback(this));

	}

}
