/*
 * Sends the home-page requests through BaseApi's getAsync, each method paired with one callback
 * that tags its list: requestList gives banners ("0"), requestDetail coupons ("1"), requestCount
 * codes ("2"), requestSearch the window ("4"), requestPage categories ("5"), requestUpdate brands
 * ("6") and requestDelete window products ("7"). A caller sharing one config across these calls
 * can read index 0 to tell which reply arrived.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequesterExt;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class HomeRequest extends BaseApi implements ApiRequesterExt {

	public HomeRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}

	
	@Override
	public final void requestList(String action, String url, Map data) {
		
		// A fresh callback is made on each call, so overlapping requests each keep their own.
		getAsync(action, url, data, new HomeBannerCallback(this));
		
	}

	@Override
	public final void requestDetail(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeCouponCallback(this));
		
	}

	@Override
	public final void requestCount(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeCodeCallback(this));
		
	}

	@Override
	public final void requestSearch(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeWindowCallback(this));
		
	}

	@Override
	public final void requestPage(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeCategoryCallback(this));
		
	}

	@Override
	public final void requestUpdate(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeBrandCallback(this));
		
	}

	@Override
	public final void requestDelete(String action, String url, Map data) {
		
		getAsync(action, url, data, new HomeWindowProductCallback(this));
		
	}
	
}
