/*
 * Encodes a bitmap to PNG bytes; PNG is lossless, so quality 100 is ignored and the size depends
 * on the caller's scaling.
 */
package com.telradex.mall.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转字节数组（微信分享的缩略图数据，须小于32KB，调用方先缩放到70x70）。
 */
public final class BitmapUtil {

	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
