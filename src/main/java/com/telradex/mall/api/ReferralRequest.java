/*
 * Sends a form POST for referral earnings and routes the reply through ReferralListCallback. That
 * callback passes a total-plus-items list, or null, to this instance's ApiCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class ReferralRequest extends BaseApi implements ApiRequester {

	public ReferralRequest(Context context, RequestParams params, ApiCallback config) {
		super(context, params, config);
	}
	
	@Override
	public final void request(String key, String token, Map params) {
		postFormAsync(key, token, params, new ReferralListCallback(this));
		
	}

}
