/*
 * Sends the three cart-side requests through BaseApi's async helpers, each with its own callback.
 * All three answer the same config listener, with lists tagged "0" (cart list), "1" (summary) and
 * "2" (payments) in their first element, so one receiver can dispatch on the tag.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;

import java.util.Map;

public final class CartApi extends BaseApi {
    public CartApi(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * Uses a GET with no parameters; CartListCallback handles the reply.
     */
    public final void loadCart(String url, String token) {
        this.getAsync(url, token, null, new CartListCallback(this));
    }

    /**
     * Uses the cart-flavoured form post; CartSummaryCallback handles the reply.
     */
    public final void loadCartSummary(String url, String token, Map params) {
        this.postFormWithCartAsync(url, token, params, new CartSummaryCallback(this));
    }

    /**
     * Uses the plain form post; PaymentCallback handles the reply.
     */
    public final void loadPayments(String url, String token, Map params) {
        this.postFormAsync(url, token, params, new PaymentCallback(this));
    }
}
