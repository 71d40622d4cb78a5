package com.telradex.mall.callback;

/**
 * Reports loading-state changes and delivers loaded data as a plain Object.
 */
public interface DataCallback {
    /**
     * Title alpha change notification
     * @param alpha the new title alpha
     */
    void onTitleAlphaChanged(int alpha);
    
    /**
     * Event callback
     * @param data the loaded object
     */
    void onEvent(Object data);
}
