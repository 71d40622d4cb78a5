/*
 * Confirm callback for the update dialog: confirming starts ApkDownloader.download with the URL
 * from the VersionInfo given to checkUpdate.
 */
package com.telradex.mall.util;

import com.telradex.mall.callback.ConfirmCallback;
import com.telradex.mall.model.VersionInfo;

final class StartDownloadCallback implements ConfirmCallback {

	private final ApkDownloader downloader;
	private final VersionInfo updateInfo;

	StartDownloadCallback(ApkDownloader downloader, VersionInfo updateInfo) {
		this.downloader = downloader;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onConfirm() {
		downloader.download(updateInfo.getUrl());
	}
}
