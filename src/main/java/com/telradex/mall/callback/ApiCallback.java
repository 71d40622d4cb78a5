package com.telradex.mall.callback;

import java.util.ArrayList;

/**
 * Delivers shop data as an untyped ArrayList; the element type is up to caller and implementer.
 */
public interface ApiCallback {
    /**
     * Shop data loaded callback
     * @param items list of loaded items
     */
    void onShopDataLoaded(ArrayList items);
}
