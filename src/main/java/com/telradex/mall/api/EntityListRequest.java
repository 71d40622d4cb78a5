/*
 * Starts two requests whose results reach the same ApiCallback. requestEntityList sends a GET that
 * EntityListCallback parses, and requestPayments sends a form POST that PaymentMethodsCallback
 * parses. The leading list item, "0" or "1", tells the caller which one answered.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

/**
 * 解析请求返回结果为列表<br>
 * 列表第一项为标识请求类型的前缀
 */
public final class EntityListRequest extends BaseApi {

    public EntityListRequest(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * 列表第一项为标识 "0"
     */
    public final void requestEntityList(String key, String token, Map params) {
        // Each call builds a new callback bound to this instance, so the result goes to whatever
        // config it holds.
        getAsync(key, token, params, new EntityListCallback(this));
    }

    /**
     * 获取支付方式，列表第一项为标识 "1"
     */
    public final void requestPayments(String key, String token, Map<String, String> params) {
        postFormAsync(key, token, params, new PaymentMethodsCallback(this));
    }
}
