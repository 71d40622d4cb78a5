/*
 * Fetches the current status of the activity's order in the background and reacts on the UI
 * thread. A null reply shows a network toast, and a non-success result shows the server's message.
 * On success, only status id "20" changes anything: it sets the local status to NotShipped,
 * refreshes the status views and marks the result changed.
 */
package com.telradex.mall.my;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderStatusTask extends AsyncTask
{
    final OrderFinishActivity activity;

    OrderStatusTask(OrderFinishActivity orderfinishactivity)
    {
        activity = orderfinishactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        java.util.HashMap hashmap = new HashMap();
        hashmap.put("orderId", activity.orderId);
        return BaseApi.getRequest("http://www.shop.example/", "ApiOrder/GetOrderStatusById", hashmap);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {

        String result = (String)obj;
        // Hidden first, so the loading view goes away on every outcome.
        activity.emptyView.hide();
        if(result==null){
        	 AppUtils.showCenteredToast(activity, activity.getString(R.string.toast_network_disconnect));
        }else{
        	try
            {
            	 JSONObject jsonobject2 = new JSONObject(result);
                if (jsonobject2.getString("Result").equals("success"))
                {
                    JSONObject jsonobject = new JSONObject(jsonobject2.getString("Entity"));
                    // Any other status id leaves the screen unchanged and shows no message.
                    if (jsonobject.getString("OrderStatusId").equals("20"))
                    {
                        activity.orderStatus = "NotShipped";
                        activity.updateStatusViews();
                        OrderFinishActivity.markResultChanged(activity);
                    }
                } else
                {
                    AppUtils.showCenteredToast(activity, jsonobject2.getString("Message"));
                }
            }
            catch (JSONException jsonexception)
            {
                // Parse errors and other exceptions are only logged, so the user gets no feedback
                // for them.
                jsonexception.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
