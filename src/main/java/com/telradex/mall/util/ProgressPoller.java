/*
 * Posts progress status 1 every second until the shared cancelled flag turns true, which
 * DownloadTask sets when it ends.
 */
package com.telradex.mall.util;

final class ProgressPoller implements Runnable {
	final ApkDownloader downloader;
	
	ProgressPoller(ApkDownloader downloader){
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		while (!ApkDownloader.cancelled) {
			try {
				downloader.sendStatus(1);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
