/*
 * Downloads an APK from a URL into the app's APK folder, shows progress in a notification and,
 * when done, asks the system to open the file as a package archive. download picks the file name
 * and folder, then starts DownloadTask to write the file and ProgressPoller to report progress.
 * Both threads report through sendStatus, whose codes DownloadHandler turns into notification
 * updates, dialogs or installApk. The static cancelled flag and apkFile are shared by those
 * threads, and the field progress carries the percentage that DownloadTask writes and
 * showNotification reads.
 */
package com.telradex.mall.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.telradex.mall.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public final class ApkDownloader {

	RemoteViews notificationView;

	NotificationManager notificationManager;

	Notification notification;

	String fileName;

	/**
	 * Percentage from 0 to 100, written by DownloadTask and drawn by showNotification.
	 */
	int progress = 0;

	/**
	 * Static and shared with DownloadTask and ProgressPoller: download resets it to false, and the
	 * task sets it to true when it ends, which stops the poller.
	 */
	static boolean cancelled = false;

	static File apkFile = null;

	Context context;

	/**
	 * The Handler binds to the Looper of the thread that builds this object, so construction must
	 * happen on a thread with a Looper; messages sent from worker threads are then handled there.
	 */
	private Handler handler = new DownloadHandler(this);

	public ApkDownloader(Context context) {
		this.context = context;
		notificationView = new RemoteViews(context.getPackageName(),
				R.layout.custom_dialog);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		progress = 0;
	}

	/**
	 * Codes: 1 progress, 2 or 6 done, 3 failed, 4 cancelled, 5 no SD card; DownloadHandler
	 * interprets them.
	 */
	void sendStatus(int _status) {
		Message m = new Message();
		m.what = _status;
		handler.sendMessage(m);
	}

	/**
	 * 更新通知栏：1 下载进度，2 下载失败，3 下载完成
	 */
	void showNotification(int state) {
		notification.icon = R.drawable.notify_icon;
		notification.tickerText = context.getResources().getString(
				R.string.notification_dowload);// 设置tickerText属性
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationView.setImageViewResource(R.id.custom_dialog_image,
				R.drawable.notify_icon);
		notificationView.setProgressBar(R.id.custom_dialog_pb, 100, progress,
				false);
		// The state argument has its own numbering, separate from sendStatus codes: 1 shows the
		// percentage text, 2 the error text and 3 the completion text, while any other value keeps
		// the previous text.
		if (state == 3)
			notificationView.setTextViewText(R.id.custom_dialog_tv, context
					.getResources().getString(
							R.string.notification_dowload_comp));
		else if (state == 1)
			notificationView.setTextViewText(R.id.custom_dialog_tv,
					context.getResources().getString(
							R.string.dailog_notification_dowload_title)
							+ progress + "%");
		else if (state == 2)
			notificationView.setTextViewText(R.id.custom_dialog_tv, context
					.getResources().getString(
							R.string.notification_dowload_error));
		notification.contentView = notificationView;
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// A fixed id of 20 makes each call replace the same notification instead of adding
		// another.
		notificationManager.notify(20, notification);
	}

	/**
	 * 安装已下载的APK，文件不存在时返回false
	 */
	boolean installApk() {
		// Same folder choice as download: the external APK path, or, when storage is not mounted,
		// the cache directory path followed by the whole apkDir string.
		String p = StoragePaths.apkDir;
		if (!AppUtils.isSdCardMounted()) {
			p = context.getCacheDir().getAbsolutePath() + "/" + p;
		}
		File appFile = new File(p, fileName);
		if (!appFile.exists()) {
			return false;
		}
		// An APK whose signer set differs from the installed app's is deleted and reported as a
		// failed download (status 3) instead of being installed.
		if (!hasSameSignature(appFile)) {
			deleteFile(appFile);
			sendStatus(3);
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(appFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		return true;
	}

	private boolean hasSameSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// The signers are compared as sets, so order does not matter but every signer must
			// match on both sides; a missing installed set or an unreadable archive counts as a
			// mismatch.
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays
									.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	public final void download(String url) {
		try {

			sendStatus(1);
			cancelled = false;

			this.fileName = url.substring(url.lastIndexOf("/") + 1,
					url.length()).toString().trim();

			if (!Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {
				// Without mounted external storage the download stops here with status 5, before
				// any thread starts.
				sendStatus(5);
				return;
			}

			String p = StoragePaths.apkDir;
			if (!AppUtils.isSdCardMounted()) {
				p = context.getCacheDir().getAbsolutePath() + "/" + p;
			}
			File file = new File(p);
			if (!file.exists()) {
				file.mkdirs();
			}
			apkFile = new File(p, fileName);
		} catch (Exception e) {
			Log.e("Fota", "downloadFotaApk Exception=" + e.toString());
			sendStatus(3);
			deleteFile(apkFile);
			return;
		}
		// The threads start only after apkFile is set; an exception above ends the call with
		// status 3 instead.
		new Thread(new DownloadTask(this, url)).start();
		new Thread(new ProgressPoller(this)).start();
	}
}
