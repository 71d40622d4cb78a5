// Stand-in for outside code: the image loader as adapter/ShopFavoriteAdapter calls it under this
// name (getInstance().displayImage(url, view, options)). Hands on to com.b.a.b.f, which drives the
// served Universal-Image-Loader.
package com.image.loader.core;

import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f;

public final class ImageDisplayer {

	private static ImageDisplayer instance;

	private ImageDisplayer() {
	}

	public static synchronized ImageDisplayer getInstance() {
		if (instance == null) {
			instance = new ImageDisplayer();
		}
		return instance;
	}

	public void displayImage(String url, ImageView view, d_2 options) {
		f.a().displayImage(url, view, options);
	}
}
