/*
 * Asks the server to mark an order as deleted by the customer, then drops it from the list on
 * screen. doInBackground sets the activity's deleting flag and sends the order id to
 * SetCustomerDeleteStatus through BaseApi.getRequest; onPostExecute hides the loading view, clears
 * the flag and parses the JSON reply. On a Result of "success" the first entry with the same order
 * id is removed and the adapter redraws; any other Result shows the server's Message as a toast.
 */
package com.telradex.mall.my;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteOrderTask extends AsyncTask<Object, Void, Object> {

    DeleteOrderTask(final DeleteOrderListener s, final OrderInfo info) {
        mActivity = s;
        order = info;
    }

    @Override
    protected final Object doInBackground(final Object... param) {
        mActivity.mActivity.deleting = true;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", order.getOrderId());
        String result = BaseApi.getRequest(
                "http://www.shop.example/",
                "ApiOrder/SetCustomerDeleteStatus", map);
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        String json = (String) result;
        mActivity.mActivity.emptyView.hide();
        mActivity.mActivity.deleting = false;

        // A null reply counts as a lost connection: a toast is shown and the list stays as it was.
        if (json == null) {
            AppUtils.showCenteredToast(mActivity.mActivity,
                    mActivity.mActivity
                    .getString(R.string.toast_network_disconnect));
        } else {
            try {
                JSONObject jo = new JSONObject(json);
                String ok = jo.getString("Result");
                if (ok.equals("success")) {
                    for (int i = 0; i < mActivity.mActivity.items.size(); i++) {
                        if (((OrderInfo) mActivity.mActivity.items.get(i)).getOrderId()
                                .equals(order.getOrderId())) {
                            // Breaking right after the removal keeps the loop from reading indexes
                            // that shifted when the entry at i was taken out.
                            mActivity.mActivity.items.remove(i);
                            break;
                        }
                    }
                    mActivity.mActivity.adapter.notifyDataSetChanged();
                } else {
                    String msg = jo.getString("Message");
                    AppUtils.showCenteredToast(mActivity.mActivity, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ============================================================================================

    final DeleteOrderListener mActivity;
    private final OrderInfo order;
}
