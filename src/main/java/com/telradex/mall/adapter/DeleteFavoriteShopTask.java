/*
 * Background request that removes one favorite shop on the server and, on success, from the
 * favorites list on screen. It reaches the ShopFavoriteAdapter through the DialogConfirmListener
 * that started it. It reads the vendor id by position before the call and removes that same
 * position after a success reply.
 */
package com.telradex.mall.adapter;

import android.os.AsyncTask;

import com.telradex.mall.model.VendorInfo;
import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteFavoriteShopTask extends AsyncTask {

    final DialogConfirmListener listener;
    private final int position;

    DeleteFavoriteShopTask(DialogConfirmListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        Map param = new HashMap<String, String>();
        param.put("vendorId", ((VendorInfo) this.listener.parentListener.adapter.items.get(this.position)).getId());
        // Runs off the UI thread. The raw response is handed to onPostExecute and treated there as
        // a String.
        return BaseApi.postForm("http://www.shop.example/", "ApiFavoriteShop/FavoriteShopDelete", param);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String res = (String) result;
        // The loading view is hidden before parsing, so it closes whether the reply succeeds,
        // fails or cannot be parsed.
        this.listener.parentListener.adapter.emptyView.hide();

        try {
            JSONObject jsonContent = new JSONObject(res);
            String success = jsonContent.getString("Result");
            // Only a Result of "success", in any letter case, removes the row. Any other value, or
            // any exception, leaves the list as it was.
            if (success.equalsIgnoreCase("success")) {

                this.listener.parentListener.adapter.items.remove(this.position);
                this.listener.parentListener.adapter.notifyDataSetChanged();
            }

        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();

        } catch (Exception jsonEx) {
            jsonEx.printStackTrace();

        }
    }
}
