/*
 * Lazily created singleton: getDirSize walks a directory tree adding up file lengths, and the
 * static deleteRecursive removes every child before its parent.
 */
package com.telradex.mall.util;

import java.io.File;

/**
 * 计算目录大小和递归删除目录（设置页的缓存大小与清除缓存）。
 */
public final class FileSizeCalculator {

	private static FileSizeCalculator instance;

	private FileSizeCalculator() {
	}

	public static FileSizeCalculator getInstance() {
		if (instance == null) {
			instance = new FileSizeCalculator();
		}
		return instance;
	}

	/**
	 * 目录（含子目录）下所有文件的字节数之和；不存在的目录为0。
	 */
	public long getDirSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles returns null for a plain file or for a missing or unreadable path; a plain
		// file then counts its own length.
		if (files == null) {
			return dir.isFile() ? dir.length() : 0;
		}
		for (File file : files) {
			size += file.isDirectory() ? getDirSize(file) : file.length();
		}
		return size;
	}

	/**
	 * 删除文件或目录及其全部内容。
	 */
	public static void deleteRecursive(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				deleteRecursive(child);
			}
		}
		// Children go first because File.delete fails on a directory that is not empty; the return
		// value is ignored.
		file.delete();
	}
}
