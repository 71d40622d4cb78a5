package com.telradex.mall.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

final class ImageOptionsListener implements DialogInterface.OnClickListener {

    ImageOptionsListener(final ImageItemClickListener s,
    		final String path, final View divider, final LinearLayout container) {
        mActivity = s;
        imagePath = path;
        this.divider = divider;
        this.container = container;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    	if (which == 0) {
			File file = new File(imagePath);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, "image/*");
			mActivity.activity.startActivity(intent);
		} else if (which == 1) {
			// The two views and the path are removed together so the images shown and the paths
			// the activity keeps stay matched.
			mActivity.activity.imageContainer.removeView(divider);
			mActivity.activity.imageContainer.removeView(container);
			mActivity.activity.picturePaths.remove(imagePath);
		}
    }

    // ============================================================================================

    final ImageItemClickListener mActivity;
    private final String imagePath;
    private final View divider;
    private final LinearLayout container;
}
