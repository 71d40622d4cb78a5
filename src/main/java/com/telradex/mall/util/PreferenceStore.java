/*
 * Process-wide wrapper around one private SharedPreferences file, with synchronized string and
 * boolean reads and writes; the first getInstance call creates it and later calls reuse it.
 */
package com.telradex.mall.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharepreferences存储
 * 
 */
public final class PreferenceStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private static PreferenceStore instance;

	private PreferenceStore(Context context) {
		// The application context is used so the singleton does not keep the caller's activity
		// alive.
		this.preferences = context.getApplicationContext()
				.getSharedPreferences("com.gwnewsclient.sharepreferences",
						Context.MODE_PRIVATE);
		this.editor = this.preferences.edit();
	}

	/**
	 * 获取单例对象
	 */
	public synchronized static PreferenceStore getInstance(Context context) {
		if (context == null) {
			throw new NullPointerException("Context can not be null!");
		}
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}
	/**
	 * 获取字符串值
	 */
	public synchronized String getString(String key, String defValue) {
		String value = this.preferences.getString(key, defValue);
		return value;
	}
	/**
	 * 存储字符串值
	 */
	public synchronized void putString(String key, String value) {
		this.editor.putString(key, value);
		// commit writes synchronously on the calling thread before returning; one shared editor
		// serves every write.
		this.editor.commit();
	}

	/**
	 * 存储布尔值
	 */
	public synchronized void putBoolean(String key, boolean value) {
		this.editor.putBoolean(key, value);
		this.editor.commit();
	}
	/**
	 * 获取布尔值
	 */
	public synchronized boolean getBoolean(String key) {
		// Missing keys read as false.
		boolean defValue = false;
		boolean value = this.preferences.getBoolean(key, defValue);
		return value;
	}

}
