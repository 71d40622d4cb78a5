/*
 * Checks for a newer app version off the main thread. doInBackground sends the OS and the current
 * version name to the version endpoint. onPostExecute parses the JSON reply and calls
 * AppUtils.checkUpdate when the server version compares higher.
 */
package com.telradex.mall;

import android.os.AsyncTask;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.VersionInfo;
import com.telradex.mall.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步任务：检查最新版本
 */
final class VersionCheckTask extends AsyncTask<Object, Void, Object> {

	final MainActivity activity;

	/**
	 *
	 * @param activity 父Activity
	 */
	VersionCheckTask(final MainActivity activity) {

		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {

		String curVersion = AppUtils.getVersionName(activity);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("os", "android");
		param.put("ver", curVersion);
		return BaseApi.getRequest("https://www.mall.example/", "ApiAppVersion/CheckVer", param);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is expected to be a String, and a null result skips all handling.
		String strResult = (String) result;
		if (strResult != null) {
			try {
				JSONObject response = new JSONObject(strResult);
				String msg = response.getString("Result");
				if(msg.equals("success"))
				{
					// Entity holds the version object as a JSON string, so it is parsed a second
					// time.
					JSONObject ent = new JSONObject(response.getString("Entity"));
					VersionInfo info = new VersionInfo();
					info.setVersion(ent.getString("Ver"));
					info.setDescription(ent.getString("Description"));
					info.setAppUrl(ent.getString("AppUrl"));
					String curVer = AppUtils.getVersionName(activity);
					// checkUpdate runs only when both versions are non-null and the current one
					// compares lower.
					if(curVer!=null && info.getVersion()!=null && AppUtils.compareVersions(curVer, info.getVersion())<0){
						AppUtils.checkUpdate(activity, info, curVer);
					}
				}

			} catch (JSONException e) {
				// JSON errors print a stack trace, while any other exception from the block is
				// dropped without output.
				e.printStackTrace();
			} catch (Exception e) {
			}
		}

	}

}
