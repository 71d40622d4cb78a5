package com.telradex.mall.api;

import android.content.Context;

import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.network.ApiRequesterPaged;

import java.util.Map;

/**
 * Two GET calls share one callback. requestList tags shop info "0" and requestPage tags vendor
 * categories "1", so index 0 tells the replies apart.
 */
public final class ShopService extends BaseApi implements ApiRequesterPaged {

    public ShopService(Context context, RequestParams requestParams, ApiCallback listener) {
        super(context, requestParams, listener);
    }

    @Override
    public void requestPage(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new PrefixedShopListCallback(this));
    }

    @Override
    public void requestList(String path, String method, Map arguments) {
        getAsync(path, method, arguments, new ShopInfoCallback(this));
    }

}
