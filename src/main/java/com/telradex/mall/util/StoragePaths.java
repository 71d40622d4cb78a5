/*
 * Shared formatters and the app's folder layout on external storage, all computed once when the
 * class loads.
 */
package com.telradex.mall.util;

import android.os.Environment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public final class StoragePaths {
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Always two decimals, e.g. 3.5 formats as "3.50" and 12 as "12.00".
	 */
	public static final DecimalFormat priceFormat = new DecimalFormat("0.00");

	public static final String externalStorageRoot = Environment.getExternalStorageDirectory()
			.getPath();

	/**
	 * Every folder below hangs off this root and ends with a slash, so file names can be appended
	 * directly; apkDir, for example, is the storage path plus "/ELECTMALL/APK/".
	 */
	public static final String appRootDir = externalStorageRoot
			+ "/ELECTMALL/";

	public static final String apkDir = appRootDir + "APK/";

	public static final String crashDir = appRootDir + "CRASHFILE/";

	public static final String homeImageDir = appRootDir + "IMAGE_HOME/";

	public static final String adviseImageDir = appRootDir + "IMAGE_ADAVISE/";

	public static final String productDetailImageDir = appRootDir + "IMAGE_PRODUCTDETAIL/";

	public static final String shoppingCartImageDir = appRootDir + "IMAGE_SHOPPINGCART/";

	public static final String youLikeImageDir = appRootDir + "IMAGE_YOULIKE/";
	

	public static final String myOrderImageDir = appRootDir + "IMAGE_MYORDER/";
	
	public static final String pjImageDir = appRootDir + "IMAGE_PJ/";
	

}
