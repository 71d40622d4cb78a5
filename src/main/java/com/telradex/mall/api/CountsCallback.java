/*
 * Reads three counters from the response's Entity and passes them, tagged "5", to the owner's
 * config. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CountsCallback implements ResultListener {
    final FavoriteApi owner;

    CountsCallback(FavoriteApi api) {
        this.owner = api;
    }

    @Override
    public final void onError() {
        if(owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map entityMap) {
        ArrayList datas = new ArrayList();

        if(entityMap.get("HTTP_ERROR") != null) {
            if(owner.config != null) {
                owner.config.onResult(null);
            }
        } else if(entityMap.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                // Entity is read as a string and parsed again into an object.
                JSONObject entity = new JSONObject(resp.getString("Entity"));
                String followCount = entity.getString("FavoriteShopCount");
                String favoriteCount = entity.getString("WishlistCount");
                String orderCount = entity.getString("ShoppingCartCount");

                // The adds run only after all three reads succeed, so the result is
                // all-or-nothing. On success the delivered list is ["5", FavoriteShopCount,
                // WishlistCount, ShoppingCartCount]. If any key is missing, getString throws first
                // and only ["5"] is delivered.
                datas.add(followCount);
                datas.add(favoriteCount);
                datas.add(orderCount);
            }catch(JSONException e) {
                e.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "5");
                owner.config.onResult(datas);
            }
        }
    }
}
