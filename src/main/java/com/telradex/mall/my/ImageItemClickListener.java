/*
 * Shows a two-choice dialog when an attached image on the evaluation screen is tapped. The image's
 * file path and its divider and container views are passed on to ImageOptionsListener, which acts
 * on the chosen item.
 */
package com.telradex.mall.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

final class ImageItemClickListener implements View.OnClickListener {
    ImageItemClickListener(EvaluationActivity s, final String path, final View divider,
            final LinearLayout container) {
        activity = s;
        this.path = path;
        this.divider = divider;
        this.container = container;
    }

    @Override
    public final void onClick(final View view) {
        // Item 0 opens and item 1 deletes; ImageOptionsListener relies on this order of the
        // entries.
        new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setItems(new String[] { "打开", "删除" },
                        new ImageOptionsListener(this, path, divider, container))
                .show();
    }

    // ============================================================================================

    final EvaluationActivity activity;
    private final String path;
    private final View divider;
    private final LinearLayout container;
}
