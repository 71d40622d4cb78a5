// Stand-in for outside code: the image loader the app calls under its obfuscated name
// (com.b.a.b.f = the loader singleton). It hands every call on to the served
// Universal-Image-Loader 1.9.5 (com.nostra13.universalimageloader.core.ImageLoader), initialising
// it on first use with ImageLoaderConfiguration.createDefault, since nothing in the app does.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class f {

	private static f instance;

	private f() {
	}

	/** getInstance */
	public static synchronized f a() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	/** displayImage(url, view, options) */
	public void a(String url, ImageView view, d_2 options) {
		displayImage(url, view, options);
	}

	public void displayImage(String url, ImageView view, d_2 options) {
		ImageLoader loader = ImageLoader.getInstance();
		synchronized (f.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
			}
		}
		loader.displayImage(url, view, options.options);
	}
}
