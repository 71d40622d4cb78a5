/*
 * Marks the activity's order as delivered on the server in the background, then updates the screen
 * on the UI thread. A null reply shows a network toast, and a non-success result shows the
 * server's message. A success sets the local status to Complete, refreshes the status views and
 * flags the result as changed. ConfirmDeliveryCallback starts this task and shows the loading view
 * that the task hides.
 */
package com.telradex.mall.my;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class SetDeliveredTask extends AsyncTask
{
    final ConfirmDeliveryCallback callback;

    SetDeliveredTask(ConfirmDeliveryCallback confirmdeliverycallback)
    {
        callback = confirmdeliverycallback;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        java.util.HashMap hashmap = new HashMap();
        hashmap.put("orderId", callback.activity.orderId);
        return BaseApi.getRequest("http://www.shop.example/", "ApiOrder/SetAsDelivered", hashmap);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
		JSONObject jsonobject;
        String result = (String)obj;
        // Hidden before any check, so the loading view clears on every path.
        callback.activity.emptyView.hide();
        if(result == null){
        	 AppUtils.showCenteredToast(callback.activity, callback.activity.getString(R.string.toast_network_disconnect));
        }else{
        	 try
             {
                 jsonobject = new JSONObject(result);
                 if (jsonobject.getString("Result").equals("success"))
                 {
                     callback.activity.orderStatus = "Complete";
                     callback.activity.updateStatusViews();
                     OrderFinishActivity.markResultChanged(callback.activity);
                 } else
                 {
                     AppUtils.showCenteredToast(callback.activity, jsonobject.getString("Message"));
                 }
             }
             catch (JSONException jsonexception)
             {
                 // Exceptions are only logged; by this point the loading view is already hidden.
                 jsonexception.printStackTrace();
             }
             catch (Exception e)
             {
                 e.printStackTrace();
             }

        }

    }
}
