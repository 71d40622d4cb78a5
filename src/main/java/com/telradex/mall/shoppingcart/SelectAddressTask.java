/*
 * Background task that makes the address at a list position the default shipping address.
 * onPreExecute runs on the main thread, sets the activity's busy flag and reads the address id;
 * doInBackground then posts that id to the server. onPostExecute clears the flag, hides the
 * loading view and, on a success result, marks only that address as default before refreshing the
 * list. Server failure messages, timeouts and parse errors are reported as toasts.
 */
package com.telradex.mall.shoppingcart;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class SelectAddressTask extends AsyncTask {
    final DefaultAddressClickListener holder;
    private final int position;

    SelectAddressTask(DefaultAddressClickListener holder,
            int position) {
        this.holder = holder;
        this.position = position;
    }

    private String addressId;

    @Override
    protected final void onPreExecute() {
        // Set true on the main thread before the request and cleared in onPostExecute, so it is
        // true only while this request runs.
        holder.adapter.activity.initialized = true;
        // The id is read here rather than in doInBackground, which runs off the main thread.
        addressId = holder.adapter.activity.addresses.get(position).getId();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("addressId", addressId);
        return BaseApi.postForm("http://www.shop.example/",
                "ApiCheckout/SelectShippingAddress", requestParams);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String jsonInfo = (String) result;
        holder.adapter.activity.initialized = false;
        holder.adapter.activity.emptyView.hide();
        // A null result and the HTTP_TIMEOUT marker string both mean the request did not complete.
        if ((jsonInfo == null) || jsonInfo.equals("HTTP_TIMEOUT")) {
            holder.adapter.activity
                    .showToast(holder.adapter.activity
                            .getString(R.string.toast_network_disconnect));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonInfo);
                String resultMsg = jsonObject.getString("Result");
                if (resultMsg.equals("success")) {
                    // Clears the flag on every address first, so exactly one address ends up
                    // marked true.
                    for (int i = 0; i < holder.adapter.activity.addresses.size(); i++) {
                        holder.adapter.activity.addresses.get(i).setIsDefaultShippingAddress(null);
                    }
                    holder.adapter.activity.addresses.get(position)
                            .setIsDefaultShippingAddress("true");
                } else {
                    holder.adapter.activity.showToast(jsonObject.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                holder.adapter.activity
                        .showToast(holder.adapter.activity
                                .getString(R.string.toast_network_disconnect));
            } catch (Exception e) {
                e.printStackTrace();
                holder.adapter.activity
                        .showToast(holder.adapter.activity
                                .getString(R.string.toast_network_disconnect));
            }
        }
        // Runs on every outcome, so the list redraws even after an error.
        holder.adapter.activity.addressAdapter.notifyDataSetChanged();
    }
}
