/*
 * Confirm callback for DownloadHandler's missing SD card dialog; its onConfirm takes no action.
 */
package com.telradex.mall.util;

import com.telradex.mall.callback.ConfirmCallback;

final class NoSdCardCallback implements ConfirmCallback {

	final DownloadHandler handler;

	NoSdCardCallback(DownloadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConfirm() {

	}
}
