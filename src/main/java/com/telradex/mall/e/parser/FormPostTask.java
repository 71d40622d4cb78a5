/*
 * Runs BaseApi.postForm off the UI thread and passes the result map to the owner's deliver in
 * onPostExecute. Null and HTTP_TIMEOUT both map to the same HTTP_ERROR message, so a timeout is
 * not told apart from other failures; otherwise the XML declaration and wrapper element are
 * stripped and the text is stored under HTTP_SUCCESS.
 */
package com.telradex.mall.e.parser;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

final class FormPostTask extends AsyncTask {
	
	  final BaseApi owner;
	  private final String baseUrl; 
	  private final String path;
	  private final Map params;
	  private final ResultListener callback;
	
	FormPostTask(BaseApi api, String baseUrl, String path, Map params, ResultListener lsn){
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
		String rst = BaseApi.postForm(urlHost, path, properties);
		if (rst == null)
		{ 
			// 网络不稳定
			items.put("HTTP_ERROR", "网络不稳定, 请重试!"); 
		} else if (rst.equals("HTTP_TIMEOUT")) { 
			// 服务器连接超时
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
