/*
 * Runs BaseApi.postJson in the background and gives the result map to the owner's deliver in
 * onPostExecute. A null body or the HTTP_TIMEOUT marker yields an HTTP_ERROR entry with a retry
 * message; any other body, stripped of its XML declaration and string wrapper, goes under
 * HTTP_SUCCESS, so the map holds exactly one of the two keys.
 */
package com.telradex.mall.e.parser;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

final class JsonPostTask extends AsyncTask {
	
	  final BaseApi owner;
	  private final String baseUrl; 
	  private final String path;
	  private final Map params;
	  private final ResultListener callback;
	
	JsonPostTask(BaseApi api, String baseUrl, String path, Map params, ResultListener lsn){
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
		Map properties = this.params;
		Map items = new HashMap();
		String rst = BaseApi.postJson(urlHost, path, properties);
		if (rst == null) { 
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
