/*
 * Sends a form POST for the user's level data and routes the reply through ExperienceCallback.
 * That callback passes a one-item MyLevelInfo list, an empty list or null to this instance's
 * ApiCallback.
 */
package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;

import java.util.Map;

public final class ExperienceRequest extends BaseApi implements ApiRequester {

    public ExperienceRequest(Context context, RequestParams params, ApiCallback config) {
        super(context, params, config);
    }

    @Override
    public final void request(String key, String token, Map params) {
        postFormAsync(key, token, params, new ExperienceCallback(this));

    }

}
