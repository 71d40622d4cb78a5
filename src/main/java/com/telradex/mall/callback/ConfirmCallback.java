/*
 * Single-method callback: onConfirm takes no arguments and returns nothing.
 */
package com.telradex.mall.callback;

public interface ConfirmCallback {
    /**
     * Confirmation callback
     */
    void onConfirm();
}
