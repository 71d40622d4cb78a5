/*
 * Confirm callback with no action, used for checkUpdate's one-button informational dialog.
 */
package com.telradex.mall.util;

import com.telradex.mall.callback.ConfirmCallback;

final class NoOpCallback implements ConfirmCallback {

	@Override
	public void onConfirm() {

	}
}
