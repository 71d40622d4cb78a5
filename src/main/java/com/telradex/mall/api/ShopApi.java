/*
 * Sends two shop requests as plain form posts. Their callbacks answer the same config listener,
 * tagging replies "0" for shop info and "1" for shop status.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;

import java.util.Map;

public final class ShopApi extends BaseApi {
    public ShopApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * The reply is parsed by ShopInfoCallback2 and tagged "0".
     */
    public final void loadShopInfo(String url, String token, Map params) {
        this.postFormAsync(url, token, params, new ShopInfoCallback2(this));
    }

    /**
     * The reply is parsed by ShopStatusCallback and tagged "1".
     */
    public final void loadShopStatus(String url, String token, Map params) {
        this.postFormAsync(url, token, params, new ShopStatusCallback(this));
    }
}
