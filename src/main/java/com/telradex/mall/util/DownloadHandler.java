/*
 * Turns ApkDownloader status codes into notification updates on the handler's Looper thread. It
 * shows a ConfirmDialog for a failure or a missing SD card, and starts installation when a
 * download completes.
 */
package com.telradex.mall.util;

import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.telradex.mall.R;
import com.telradex.mall.view.ConfirmDialog;

final class DownloadHandler extends Handler {
	final ApkDownloader downloader;

	DownloadHandler(ApkDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes map to different showNotification states: 2 and 6 show state 3 (done), 3, 4 and 5
		// show state 2 (error), and 1 shows state 1 (progress); unknown codes are ignored.
		switch (msg.what) {
		// 下载中，更新进度
		case 1:
			downloader.showNotification(1);
			break;
		// 下载完成，准备安装
		case 2:
			downloader.showNotification(3);
			// installApk's result is not checked here; a missing file produces no message, while a
			// signature mismatch posts status 3.
			downloader.installApk();
			break;
		// 下载失败
		case 3:
			downloader.showNotification(2);
			ConfirmDialog dialog2 = new ConfirmDialog(
					downloader.context,
					downloader.context
							.getString(R.string.toast_apk_download_error),
					downloader.context.getString(R.string.diaglog_button_yes),
					null, new DownloadErrorCallback(this));
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.show();
			break;
		// 下载被取消
		case 4:
			downloader.showNotification(2);
			break;
		// 没有SD卡
		case 5:
			downloader.showNotification(2);
			ConfirmDialog dialog = new ConfirmDialog(
					downloader.context,
					downloader.context.getString(R.string.toast_install_no_sd_card),
					downloader.context.getString(R.string.diaglog_button_yes),
					null, new NoSdCardCallback(this));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
			break;
		// 下载完成，准备安装
		case 6:
			downloader.showNotification(3);
			downloader.installApk();
			break;
		default:
			break;
		}
	}
}
