/*
 * Sets up the global image loader singleton once, when the process starts and before any activity
 * can ask it to load an image.
 */
package com.telradex.mall;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：启动时初始化图片加载器
 */
public class MallApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
