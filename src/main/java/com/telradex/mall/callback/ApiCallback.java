package com.telradex.mall.callback;

import java.util.ArrayList;

/**
 * Delivers shop data as an untyped ArrayList; the element type is up to caller and implementer.
 */
public interface ApiCallback {
    /**
     * Result delivered callback
     * @param result list of loaded items, or null on network failure
     */
    void onResult(ArrayList result);
}
