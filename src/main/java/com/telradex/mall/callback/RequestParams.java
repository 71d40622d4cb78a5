package com.telradex.mall.callback;

/**
 * Called by BaseApi.deliver after every reply, success or failure; takes no arguments.
 */
public interface RequestParams {
    /**
     * Request finished: dismiss any loading dialogs
     */
    void dismissDialogs();
}
