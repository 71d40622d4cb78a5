// Stand-in for outside code: the image loader's display options under their obfuscated name
// (com.b.a.b.d_2 = DisplayImageOptions). Holds the served Universal-Image-Loader options that
// e_2 builds; f hands them on to ImageLoader.displayImage.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
