/*
 * Routes four account operations to BaseApi's getAsync, each with its own callback built around
 * this request so the callback can reach its config. requestSimple sends no data and feeds
 * AccountInfoCallback, requestWithParams uses LoginCallback, uploadData uses UpdateAccountCallback
 * and deleteData uses DeleteAccountCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequesterUpload;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class AccountRequest extends BaseApi implements ApiRequesterUpload {

	public AccountRequest(Context context, RequestParams params,
			ApiCallback config) {
		super(context, params, config);

	}
	
	
	@Override
	public final void requestSimple(String url, String requestAction) {
		
		getAsync(url, requestAction, null, new AccountInfoCallback(this));
		
	}
	
	@Override
	public final void requestWithParams(String url, String requestAction, Map data) {
		
		getAsync(url, requestAction, data, new LoginCallback(this));
		
	}
	
	@Override
	public final void uploadData(String url, String requestAction, Map data) {
		
		// All four methods go through getAsync, upload and delete included, and none of them uses
		// postFormAsync.
		getAsync(url, requestAction, data, new UpdateAccountCallback(this));
		
	}
	
	@Override
	public final void deleteData(String url, String requestAction, Map data) {
		
		getAsync(url, requestAction, data, new DeleteAccountCallback(this));
		
	}
	
	

}
