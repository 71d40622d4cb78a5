/*
 * Starts four requests that share one ApiCallback. Each pairs a transport with its own callback.
 * requestList, requestResultOne and requestResultTwo send GETs and tag their lists "0", "1" and
 * "2" so the caller can tell which request answered.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

/**
 * 解析返回结果是一个附带信息内容的列表<br>
 * 列表第一项标识发出的请求
 */
public final class MultiResultRequest extends BaseApi {

    public MultiResultRequest(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    /**
     * 列表第一项为标识 "0"
     */
    public final void requestList(String key, String token, Map params) {
        getAsync(key, token, params, new ListResultCallback(this));
    }

    /**
     * 列表第一项为标识 "1"，第二项为 Result
     */
    public final void requestResultOne(String key, String token, Map<String, String> params) {
        // The reply's Result is placed after the "1" tag. A missing Result leaves just ["1"].
        getAsync(key, token, params, new ResultCodeOneCallback(this));
    }

    /**
     * 列表第一项为标识 "2"，第二项为 Result
     */
    public final void requestResultTwo(String key, String token, Map<String, String> params) {
        getAsync(key, token, params, new ResultCodeTwoCallback(this));
    }

    /**
     * This is the only form POST here. The layout of its list is set by PaymentInfoCallback.
     */
    public final void requestPlain(String key, String token, Map<String, String> params) {
        postFormAsync(key, token, params, new PaymentInfoCallback(this));
    }
}
