/*
 * Sends six favorites and shop-follow requests through BaseApi's async helpers. Each request gets
 * its own callback, and all of them answer the same config listener. The callbacks tag their lists
 * "0" (FavoriteListCallback), "1" (ProductListCallback2), "2" (OrderInfoCallback), "3"
 * (OrderDetailCallback), "4" (FollowCallback) and "5" (CountsCallback), so the receiver can tell
 * the replies apart.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;

import java.util.Map;

public final class FavoriteApi extends BaseApi {
    public FavoriteApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * Uses a GET with no parameters; the reply is tagged "0".
     */
    public final void loadFavorites(String url, String token) {
        this.getAsync(url, token, null, new FavoriteListCallback(this));
    }

    /**
     * Uses the cart-flavoured form post; the reply is tagged "2".
     */
    public final void loadFavoritesWithParams(String url, String token, Map params) {
        this.postFormWithCartAsync(url, token, params, new OrderInfoCallback(this));
    }

    /**
     * Uses a GET with no parameters; the reply is tagged "1".
     */
    public final void loadProducts(String url, String token) {
        this.getAsync(url, token, null, new ProductListCallback2(this));
    }

    /**
     * Uses the cart-flavoured form post; the reply is tagged "3".
     */
    public final void loadProductsWithParams(String url, String token, Map params) {
        this.postFormWithCartAsync(url, token, params, new OrderDetailCallback(this));
    }

    /**
     * Uses the plain form post with null parameters; the reply is tagged "5".
     */
    public final void loadCounts(String url, String token) {
        this.postFormAsync(url, token, null, new CountsCallback(this));
    }

    /**
     * Uses the cart-flavoured form post; the reply is tagged "4".
     */
    public final void followShop(String url, String token, Map params) {
        this.postFormWithCartAsync(url, token, params, new FollowCallback(this));
    }
}
