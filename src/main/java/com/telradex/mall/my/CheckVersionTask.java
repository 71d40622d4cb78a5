/*
 * Checks for a newer app version in the background from the settings screen. doInBackground sends
 * the OS name and the current version name to the version-check endpoint. onPostExecute, on the UI
 * thread, clears the activity's in-progress flag and hides the loading view. On a success reply it
 * passes the parsed version info to AppUtils.checkUpdate. A null reply, a non-success result or
 * any exception falls through to a one-button dialog with a default message.
 */
package com.telradex.mall.my;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.VersionInfo;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.ConfirmDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckVersionTask extends AsyncTask
{
    final SettingActivity activity;

    CheckVersionTask(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        HashMap hashmap = new HashMap();
        hashmap.put("os", "android");
        hashmap.put("ver", AppUtils.getVersionName(activity));
        return BaseApi.getRequest("https://www.shop.example/", "ApiAppVersion/CheckVer", hashmap);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {

    	String result = (String)obj;
    	// Cleared before any parsing, so the flag is reset on every path, failures included.
    	activity.updateInProgress = false;
        activity.emptyView.hide();
        if(result!=null){
        	 try
             {
                 JSONObject jsonobject1 = new JSONObject(result);
                 if (jsonobject1.getString("Result").equals("success"))
                 {
                     // The Entity field holds a JSON string, so it is parsed a second time to read
                     // Ver, Description and AppUrl.
                     JSONObject jsonobject = new JSONObject(jsonobject1.getString("Entity"));
                     VersionInfo versioninfo = new VersionInfo();
                     versioninfo.setVersion(jsonobject.getString("Ver"));
                     versioninfo.setDescription(jsonobject.getString("Description"));
                     versioninfo.setAppUrl(jsonobject.getString("AppUrl"));
                     String currentVersion = AppUtils.getVersionName(activity);
                    AppUtils.checkUpdate(activity, versioninfo, currentVersion);
                     // Returning here is the only way to skip the fallback dialog below.
                     return;
                 }
             }
             catch (JSONException jsonexception)
             {
                 jsonexception.printStackTrace();
             }
             catch (Exception exception) { }
        }try
        {
            // Reached after a null reply, a non-success result or a caught exception. The dialog
            // has only a yes button, and its EmptyCallback runs no action.
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.apk_download_default), activity.getString(R.string.diaglog_button_yes), null, new EmptyCallback(this));
            dialog.requestWindowFeature(1);
            dialog.show();
        }
        catch (Exception exception1)
        {
            return;
        }
    }
}
