/*
 * Runs BaseApi.getRequest in the background and hands the result map to the owner's deliver on the
 * UI thread. getRequest returns null on timeouts as well, so the HTTP_TIMEOUT branch is not
 * reached from it; every failure becomes the HTTP_ERROR retry message. A body has its XML
 * declaration and wrapper removed and is stored under HTTP_SUCCESS.
 */
package com.telradex.mall.e.parser;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

final class GetTask extends AsyncTask {
	
	  final BaseApi owner;
	  private final String baseUrl; 
	  private final String path;
	  private final Map params;
	  private final ResultListener callback;
	
	GetTask(BaseApi api, String baseUrl, String path, Map params, ResultListener lsn){
		this.owner = api;
		this.baseUrl = baseUrl;
		this.path = path;
		this.params = params;
		this.callback  = lsn;
    }
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		String urlHost = baseUrl;
		String path = this.path;
		Map paramsMap = this.params;

		Map items = new HashMap();
		String rst = BaseApi.getRequest(urlHost, path, paramsMap);
		if (rst == null)
		{ 
			items.put("HTTP_ERROR", "网络不稳定, 请重试!"); 
		} else if (rst.equals("HTTP_TIMEOUT")) { 
			items.put("HTTP_ERROR", "网络不稳定, 请重试!"); 
		} else { 
			String json = rst;
			json = json.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>","");
			items.put("HTTP_SUCCESS", json);
		}
		return items;
	}
	
	@Override
	protected final void onPostExecute(Object arg0) {
		Map mr = (Map)arg0;
		this.owner.deliver(mr, this.callback);
	}

}
