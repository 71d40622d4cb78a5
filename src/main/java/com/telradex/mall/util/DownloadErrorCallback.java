/*
 * Confirm callback for DownloadHandler's download-failure dialog; its onConfirm takes no action.
 */
package com.telradex.mall.util;

import com.telradex.mall.callback.ConfirmCallback;

final class DownloadErrorCallback implements ConfirmCallback {

	final DownloadHandler handler;

	DownloadErrorCallback(DownloadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConfirm() {

	}
}
