/*
 * Deletes the app's cache folder on a background thread. Then, on the UI thread, it shows a toast
 * and sets the settings screen's cache size label to zero.
 */
package com.telradex.mall.my;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.FileSizeCalculator;
import com.telradex.mall.util.StoragePaths;

import java.io.File;

final class ClearCacheTask extends AsyncTask
{
    final ClearCacheCallback callback;

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        String cacheDir = StoragePaths.appRootDir;
        // With no SD card mounted, the same relative folder name is resolved under the app's
        // internal cache directory, giving <internal cache path>/<appRootDir>.
        if (!AppUtils.isSdCardMounted())
        {
            cacheDir =(new StringBuilder(String.valueOf(callback.activity.getBaseContext().getCacheDir().getAbsolutePath())))
            		.append("/").append(cacheDir).toString();
        }
        FileSizeCalculator.deleteRecursive(new File(cacheDir));
        // Always true, so onPostExecute runs the same way whatever the deletion did.
        return true;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        callback.activity.showToast(callback.activity.getString(R.string.toast_setting_clear));
        callback.activity.cacheSizeText.setText("0M");
    }

    ClearCacheTask(ClearCacheCallback clearcachecallback)
    {
        callback = clearcachecallback;
    }
}
