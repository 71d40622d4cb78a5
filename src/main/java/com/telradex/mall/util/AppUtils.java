/*
 * Static helpers used across the app: unit conversion, bitmap loading, image-loader option
 * presets, toasts, delayed keyboard display, list height fitting, Triple DES encryption and
 * version comparison. checkUpdate is the one helper that leads into downloading. It compares the
 * installed version with a VersionInfo through compareVersions and either shows an informational
 * dialog or a confirm dialog whose callback starts ApkDownloader. isSdCardMounted decides whether
 * download paths live on external storage or under the cache directory.
 */
package com.telradex.mall.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.telradex.mall.R;
import com.telradex.mall.model.VersionInfo;
import com.telradex.mall.view.ConfirmDialog;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 工具类
 * 
 */
public final class AppUtils {

	/**
	 * dp转pix
	 */
	public static int dpToPx(Context context, float dp) {
		final float SCALE = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10.3 dp
		// at density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
		int px = (int) (dp * SCALE + 0.5f);
		return px;
	}

	/**
	 * 加载并缩放Bitmap
	 */
	public static Bitmap loadScaledBitmap(String pathName, int width, int height) {
		Bitmap bitmap = null;
		FileInputStream boundsStream = null;
		FileInputStream decodeStream = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
			// The first pass reads only the dimensions, so no pixel memory is allocated before the
			// scale is known.
			opts.inJustDecodeBounds = true;
			boundsStream = new FileInputStream(pathName);
			BitmapFactory.decodeStream(boundsStream, null,
					opts);

			int bitmapWidth = opts.outWidth;
			int bitmapHeight = opts.outHeight;

			float scaleWidth = 0.f;
			float scaleHeight = 0.f;
			// A non-positive target leaves its scale at 0, so the other dimension alone decides.
			if (width > 0) {
				scaleWidth = ((float) width) / bitmapWidth;
			}
			if (height > 0) {
				scaleHeight = ((float) height) / bitmapHeight;
			}
			// The larger ratio wins so the result covers the whole target box: a 400x200 image
			// with a 100x100 target gives 0.25 and 0.5, so the scale is 0.5 and the bitmap is
			// 200x100.
			float scaleFactor = (scaleWidth > scaleHeight) ? scaleWidth
					: scaleHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleFactor, scaleFactor);

			opts.inJustDecodeBounds = false;

			// A fresh stream is opened because the bounds pass has already consumed the first one.
			decodeStream = new FileInputStream(pathName);
			Bitmap sourceBitmap = BitmapFactory.decodeStream(
					decodeStream, null, opts);
			if (sourceBitmap != null) {
				bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth,
						bitmapHeight, matrix, true);
			}
		} catch (FileNotFoundException e) {
			// A missing file is only logged and null is returned; other exceptions reach the
			// caller after both streams are closed.
			e.printStackTrace();
		} finally {
			closeQuietly(boundsStream);
			closeQuietly(decodeStream);
		}

		return bitmap;
	}

	static void closeQuietly(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 构建图片显示选项
	 */
	public static DisplayImageOptions buildImageOptions(int defaultResId) {
		// One resource id serves as the loading, empty-URI and failure image, with memory and disk
		// caching enabled.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * 获取版本名称
	 */
	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 检查版本并提示下载最新的APK文件
	 */
	public static void checkUpdate(Context context, VersionInfo info,
			String currentVersion) {
		final ApkDownloader appDownLoader = new ApkDownloader(context);
		// The informational dialog appears when either version is unknown or the installed version
		// is equal or newer; only a strictly newer remote version offers the download.
		if (currentVersion == null
				|| info.getVersion() == null
				|| (currentVersion != null && compareVersions(currentVersion, info
						.getVersion()) >= 0)) {
			ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.apk_download_default), context.getString(R.string.diaglog_button_yes), null, new NoOpCallback());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
			return;
		}
		// Confirming this dialog runs StartDownloadCallback, which calls download with the URL
		// from info.
		ConfirmDialog dialog = new ConfirmDialog(context, context
				.getResources().getString(R.string.apk_download_dialogtitle),
				context.getResources().getString(R.string.diaglog_button_cancel), context.getResources().getString(R.string.diaglog_button_yes), new StartDownloadCallback(appDownLoader, info));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String hintMsg) {
		Toast toast = Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 在屏幕中心显示Toast
	 */
	public static void showCenteredToast(Context context, String hintMsg) {
		Toast toast = Toast.makeText(context, hintMsg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 延时显示键盘
	 */
	public static void showKeyboardDelayed(EditText editText) {
		long delayInMillis = 300;
		Timer timer = new Timer();
		// The task runs on the Timer's own thread after 300 ms, which gives the EditText time to
		// be attached before the keyboard is requested.
		TimerTask task = new ShowKeyboardTask(editText);
		timer.schedule(task, delayInMillis);
	}

	/**
	 * listview高度自适应
	 */
	public static void fitListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;

			for (int i = 0, len = adapter.getCount(); i < len; i++) {
				View listItem = adapter.getView(i, null, listView);
				// Passing 0 for both specs measures each row unconstrained, at its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence the count minus one: three 50 px rows with a 2
			// px divider give 150 + 4 = 154.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (adapter.getCount() - 1));
			listView.setLayoutParams(params);
		}

	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 加密(DESede)
	 */
	public static byte[] encryptDesEde(byte[] key, byte[] src)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// DESedeKeySpec reads the first 24 bytes of key and throws InvalidKeyException when fewer
		// are given.
		DESedeKeySpec spec = new DESedeKeySpec(key);
		SecretKey secretKey = SecretKeyFactory.getInstance("desede")
				.generateSecret(spec);
		// PKCS5 padding fills out to the 8-byte block size, so a 10-byte input yields 16 bytes of
		// output.
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] res = cipher.doFinal(src);
		return res;
	}

	/**
	 * Compares dotted version strings numerically, part by part, and returns -1, 0 or 1; missing
	 * parts count as 0, so "1.2" equals "1.2.0", and "1.2.10" is greater than "1.2.9".
	 */
	public static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long na = i < pa.length ? versionPart(pa[i]) : 0;
			long nb = i < pb.length ? versionPart(pb[i]) : 0;
			if (na != nb) {
				return na < nb ? -1 : 1;
			}
		}
		return 0;
	}

	private static long versionPart(String part) {
		// Non-digits are dropped before parsing, so "3-beta" reads as 3 and "rc" as 0; digit runs
		// beyond the long range make parseLong throw NumberFormatException.
		String digits = part.replaceAll("\\D", "");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}
	
	/**
	 * Same preset as buildImageOptions, with white_bg as the placeholder.
	 */
	public static DisplayImageOptions buildDefaultImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.white_bg).showImageForEmptyUri(R.drawable.white_bg)
				.showImageOnFail(R.drawable.white_bg).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new SimpleBitmapDisplayer()).build();
	}
}
