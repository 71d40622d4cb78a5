/*
 * Handles the shop-follow reply: it shows a toast from the server's Result and Message, then
 * passes ["4", Result, Message] to the owner's config. Transport errors and HTTP_ERROR deliver
 * null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowCallback implements ResultListener {
    final FavoriteApi owner;

    FollowCallback(FavoriteApi api) {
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
            JSONObject resp;

            try{
                resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                String result = resp.getString("Result");
                String message = resp.getString("Message");
                // A Result of exactly "success" shows a fixed success text. Any other Result shows
                // the server's Message instead.
                if(result.equals("success")) {
                    AppUtils.showToast(owner.context, "关注成功");
                } else {
                    AppUtils.showToast(owner.context, message);
                }

                // If Result or Message is missing, getString throws before the toast and these
                // adds, so only ["4"] is delivered.
                datas.add(result);
                datas.add(message);
            }catch(JSONException e) {
                e.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "4");
                owner.config.onResult(datas);
            }
        }
    }
}
