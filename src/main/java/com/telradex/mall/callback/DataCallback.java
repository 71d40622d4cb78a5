package com.telradex.mall.callback;

/**
 * Reports loading-state changes and delivers loaded data as a plain Object.
 */
public interface DataCallback {
    /**
     * Loading state change notification
     * @param loadingState the new loading state
     */
    void onLoadingChanged(int loadingState);
    
    /**
     * Data loaded callback
     * @param data the loaded object
     */
    void onDataLoaded(Object data);
}
