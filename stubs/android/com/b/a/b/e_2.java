// Stand-in for outside code: the builder of the image loader's display options under its
// obfuscated name (com.b.a.b.e_2 = DisplayImageOptions.Builder). Each call hands on to the served
// Universal-Image-Loader builder; the obfuscated names are mapped by the order the app calls them
// in (AppUtils.buildImageOptions / buildDefaultImageOptions):
// a(res) loading image, b(res) empty-URL image, c(res) failure image, a() memory cache,
// b() disk cache, a(displayer) displayer, c() build.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class e_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** showImageOnLoading */
	public e_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** showImageForEmptyUri */
	public e_2 b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	/** showImageOnFail */
	public e_2 c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** cacheInMemory(true) */
	public e_2 a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** cacheOnDisk(true) */
	public e_2 b() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** displayer */
	public e_2 a(com.b.a.b.c.c displayer) {
		builder.displayer(displayer);
		return this;
	}

	/** build */
	public d_2 c() {
		return new d_2(builder.build());
	}
}
