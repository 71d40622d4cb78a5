/*
 * Deletes one saved address on the server and mirrors the result in AddressActivity's list. The
 * row's id is read and the busy flag set on the main thread before the background POST. The
 * response is parsed back on the main thread: on success the row is removed and a deleted default
 * address is reset, and on failure a toast is shown. The stored position must still point at the
 * same row when the response arrives, since it is used for both the id lookup and the removal.
 */
package com.telradex.mall.shoppingcart;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressDeleteTask extends AsyncTask<Object, Object, Object> {
    final DeleteConfirmHandler parent;
    private final int position;

    AddressDeleteTask(DeleteConfirmHandler parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    /**
     * Captured in onPreExecute so the background thread never reads the activity's list.
     */
    private String addressId;

    protected final void onPreExecute() {
        // The busy flag is set on the main thread and cleared in onPostExecute on every
        // outcome.
        parent.parent.adapter.activity.initialized = true;
        addressId = parent.parent.adapter.activity.addresses.get(position).getId();
    }

    protected final Object doInBackground(Object... params) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("addressId", addressId);
        // Whatever postForm returns is cast to String in onPostExecute, where null and the literal
        // HTTP_TIMEOUT are treated as a network failure.
        return BaseApi.postForm("http://mall.example/", "ApiCustomer/AddressDelete", requestParams);
    }

    protected final void onPostExecute(Object result) {
        String responseString = (String) result;
        // Cleared, and the loading view hidden, before the result is examined, so network, server
        // and parse failures all unblock further taps.
        parent.parent.adapter.activity.initialized = false;
        parent.parent.adapter.activity.emptyView.hide();
        if (responseString == null || responseString.equals("HTTP_TIMEOUT")) {
            parent.parent.adapter.activity.showToast(parent.parent.adapter.activity.getString(R.string.toast_network_disconnect));
        } else {
            try {
                JSONObject jsonData = new JSONObject(responseString);
                // getString throws JSONException if Result is missing, which ends in the
                // network-failure toast below.
                String status = jsonData.getString("Result");
                if (status.equals("success")) {
                    // Checked before the removal below because it reads the id of the row still at
                    // position. Deleting the current default marks the addresses as changed and
                    // clears both the selected address and the stored default id.
                    if (parent.parent.adapter.activity.defaultAddressId != null && parent.parent.adapter.activity.defaultAddressId.equals(parent.parent.adapter.activity.addresses.get(position).getId())) {
                        AddressActivity.markAddressChanged(parent.parent.adapter.activity);
                        parent.parent.adapter.activity.selectedAddress = null;
                        AddressActivity.clearDefaultAddressId(parent.parent.adapter.activity);
                    }
                    parent.parent.adapter.activity.addresses.remove(position);
                    parent.parent.adapter.activity.addressAdapter.notifyDataSetChanged();
                } else {
                    // Any Result other than success shows the server's Message text. A missing
                    // Message key throws and falls to the catch.
                    parent.parent.adapter.activity.showToast(jsonData.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                parent.parent.adapter.activity.showToast(parent.parent.adapter.activity.getString(R.string.toast_network_disconnect));
            } catch (Exception e) {
                e.printStackTrace();
                parent.parent.adapter.activity.showToast(parent.parent.adapter.activity.getString(R.string.toast_network_disconnect));
            }
        }
    }
}
