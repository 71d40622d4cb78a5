// Stand-in for outside code: the image loader's bitmap displayer under its obfuscated name
// (com.b.a.b.c.c, built with no arguments). Hands on to the served Universal-Image-Loader's
// SimpleBitmapDisplayer (the displayer that takes no arguments: shows the bitmap as it is).
package com.b.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class c implements BitmapDisplayer {

	private final SimpleBitmapDisplayer displayer = new SimpleBitmapDisplayer();

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		displayer.display(bitmap, imageAware, loadedFrom);
	}
}
