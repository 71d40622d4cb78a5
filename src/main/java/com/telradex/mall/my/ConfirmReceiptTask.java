/*
 * Marks an order as delivered on the server and then updates the order list on screen.
 * doInBackground sets the activity's deleting flag and sends the order id to the SetAsDelivered
 * endpoint through BaseApi.getRequest; onPostExecute runs on the UI thread, hides the loading
 * view, clears the flag and reads the JSON reply. On a Result of "success" the first list entry
 * with the same order id gets status "Complete" and the adapter redraws; any other Result shows
 * the server's Message in a toast.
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

final class ConfirmReceiptTask extends AsyncTask<Object, Void, Object> {

    ConfirmReceiptTask(final ConfirmReceiptListener s, final OrderInfo info) {
        mActivity = s;
        order = info;
    }

    @Override
    protected final Object doInBackground(final Object... param) {
        // The flag stays true from the start of the request until onPostExecute clears it.
        mActivity.mActivity.deleting = true;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", order.getOrderId());
        String result = BaseApi.getRequest(
                "http://www.shop.example/",
                "ApiOrder/SetAsDelivered", map);
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        String json = (String) result;
        mActivity.mActivity.emptyView.hide();
        mActivity.mActivity.deleting = false;

        // A null result is treated as a lost connection: only a toast is shown and the list is
        // left unchanged.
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
                        // Only the first match is updated, since the loop breaks as soon as it
                        // finds the order id.
                        if (((OrderInfo) mActivity.mActivity.items.get(i)).getOrderId()
                                .equals(order.getOrderId())) {
                            ((OrderInfo) mActivity.mActivity.items.get(i)).setOrderStatusId(
                                    "Complete");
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

    final ConfirmReceiptListener mActivity;
    private final OrderInfo order;
}
