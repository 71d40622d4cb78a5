/*
 * Starts the camera or the gallery picker for the evaluation screen, depending on which dialog
 * entry was chosen. For the camera, a new path under StoragePaths.pjImageDir, named with the
 * current time in milliseconds, is stored in currentPhotoPath and passed as EXTRA_OUTPUT with
 * request code 101; the gallery branch uses ACTION_PICK on external images with request code 100.
 */
package com.telradex.mall.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.telradex.mall.util.StoragePaths;

import java.io.File;

final class ImageSourceListener implements DialogInterface.OnClickListener {

    ImageSourceListener(final EvaluationActivity s, final String[] l) {
        mActivity = s;
        mEntries = l;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {
        if (mEntries[arg1] == "拍照") {
            mActivity.currentPhotoPath = (StoragePaths.pjImageDir
                    + System.currentTimeMillis() + ".jpg");
            File file = new File(mActivity.currentPhotoPath);
            // The parent folder is created first so the camera app has a place to write the file.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                parentFile.mkdirs();
            }
            Uri fileUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            mActivity.startActivityForResult(intent, 101);
        } else if (mEntries[arg1] == "手机相册") {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, 100);
        }
    }

    // ============================================================================================

    final EvaluationActivity mActivity;
    private final String[] mEntries;
}
