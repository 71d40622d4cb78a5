/*
 * Logs a throwable at error level under the tag "ImageSize", with its stack trace.
 */
package com.b.a.image.size;

import android.util.Log;

/**
 * 记录图片尺寸计算中捕获的异常。
 */
final class ErrorLogger {

    static void log(Throwable e) {
        Log.e("ImageSize", e.toString(), e);
    }
}
