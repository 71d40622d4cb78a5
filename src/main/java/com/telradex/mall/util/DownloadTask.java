/*
 * Runs on a worker thread to fetch the APK over HTTP with the Apache client and stream it into the
 * file chosen by ApkDownloader.download, updating the shared progress value as bytes arrive. It
 * checks the static cancelled flag between reads. On finishing it posts 2 for a complete file, 4
 * for a cancel or 3 for any exception, and deletes the file in the last two cases. Its finally
 * block sets cancelled to true, which ends ProgressPoller's loop.
 */
package com.telradex.mall.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.telradex.mall.e.parser.BaseApi;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask implements Runnable {
	final ApkDownloader downloader;
	private final String url;

	DownloadTask(ApkDownloader downloader, String url) {
		this.downloader = downloader;
		this.url = url;
	}

	@Override
	public final void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			// The stored URL goes through BaseApi.serverUrl before the request is built.
			HttpGet httpGet = new HttpGet(BaseApi.serverUrl(this.url));
			HttpResponse responseGet = httpClient.execute(httpGet);
			HttpEntity resEntityGet = responseGet.getEntity();
			// getContentLength returns -1 when the size is unknown; progress is then never
			// updated, and any existing file passes the size checks below.
			long fileSize = resEntityGet.getContentLength();
			Log.d("Fota", "downloadFotaApk fileSize=" + fileSize
					+ " file length " + ApkDownloader.apkFile.length());
			// A leftover file at least as large as the reported size is deleted before the new
			// download starts.
			if (ApkDownloader.apkFile != null
					&& ApkDownloader.apkFile.exists()
					&& ApkDownloader.apkFile.length() >= fileSize) {
				ApkDownloader.deleteFile(ApkDownloader.apkFile);
			}
			ApkDownloader.apkFile.createNewFile();
			is = resEntityGet.getContent();
			if (is != null) {
				String p = StoragePaths.apkDir;
				if (!AppUtils.isSdCardMounted()) {
					p = downloader.context.getCacheDir().getAbsolutePath() + "/"
							+ p;
				}
				// This is the same path as apkFile, so writing here fills the file just created.
				File TempFile = new File(p, downloader.fileName);
				fos = new FileOutputStream(TempFile);
				byte[] buf = new byte[1024];
				int count = 0;
				long downloadProgress = 0;
				while ((count = is.read(buf)) != -1) {
					if (ApkDownloader.cancelled) {
						break;
					}
					fos.write(buf, 0, count);
					downloadProgress += count;
					if (fileSize > 0) {
						// Progress is kept in whole percent, e.g. 512000 of 2048000 bytes gives
						// 25.
						downloader.progress = (int) (downloadProgress * 100 / fileSize);
					}
				}
			}
			fos.flush();
			if (fos != null) {
				fos.close();
			}
			if (is != null) {
				is.close();
			}
			if (ApkDownloader.cancelled) {
				downloader.sendStatus(4);
				ApkDownloader.deleteFile(ApkDownloader.apkFile);

			} else {
				// Status 2 is posted only when the written file reaches the reported size;
				// otherwise nothing is posted. Either way cancelled is then set so the poller
				// stops.
				if (ApkDownloader.apkFile != null
						&& ApkDownloader.apkFile.exists()
						&& ApkDownloader.apkFile.length() >= fileSize) {
					downloader.sendStatus(2);
				}
				ApkDownloader.cancelled = true;
			}
		} catch (ClientProtocolException e) {
			Log.e("Fota", "ClientProtocolException =" + e.toString());
			downloader.sendStatus(3);
			ApkDownloader.deleteFile(ApkDownloader.apkFile);
		} catch (IOException e) {
			Log.e("Fota", "IOException =" + e.toString());
			downloader.sendStatus(3);
			ApkDownloader.deleteFile(ApkDownloader.apkFile);
		} catch (Exception e) {
			Log.e("Fota", "Exception =" + e.toString());
			downloader.sendStatus(3);
			ApkDownloader.deleteFile(ApkDownloader.apkFile);
		} finally {
			AppUtils.closeQuietly(fos);
			AppUtils.closeQuietly(is);
			ApkDownloader.cancelled = true;
		}
	}
}
