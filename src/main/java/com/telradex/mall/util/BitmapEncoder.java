/*
 * Turns an image file into a one-line Base64 JPEG string, decoding it first with a sample size
 * derived from a 150 pixel target.
 */
package com.telradex.mall.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

/**
 * 图片转字符串
 * 
 */
public final class BitmapEncoder {

	public static String encodeBitmapToBase64(String path) {
		String base64 = null;
		Bitmap bmp = null;
		// A null or empty path leaves bmp null, so compress throws, the empty catch swallows it
		// and null is returned; a failed decode ends the same way.
		if (path != null && path.length() > 0) {
			bmp = decodeThumbnail(path);
		}
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// Quality 100 keeps JPEG loss at its lowest setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] data = baos.toByteArray();
			bmp.recycle();
			base64 = Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
		} finally {
			try {
				baos.flush();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return base64;
	}

	private static Bitmap decodeThumbnail(String path) {
		Bitmap bm = null;
		try {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			// 先读取图片尺寸，用于计算采样率
			options.inJustDecodeBounds = true;
			FileInputStream boundsIn = new FileInputStream(path);
			try {
				BitmapFactory.decodeStream(boundsIn, null, options);
			} finally {
				boundsIn.close();
			}

			int sampleSize = 1;
			int widthSize = options.outWidth / 150;
			int heightSize = options.outHeight / 150;

			// The sample size is the larger of width/150 and height/150 once either side exceeds
			// 150: a 1200x900 image gives 8 and 6, so 8, and a 200x100 image gives 1.
			if (options.outWidth > 150 || options.outHeight > 150) {
				sampleSize = (widthSize > heightSize ? widthSize : heightSize);
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			FileInputStream in = new FileInputStream(path);
			try {
				bm = BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (Exception e) {

		}
		return bm;
	}
}
