/*
 * Offers to remove a product row after a long press, but only on the wishlist and browse-record
 * screens. It builds a title-less confirm dialog whose title text depends on the screen. Its
 * confirm callback, CancelDialogListener, carries the same position on to the delete task.
 * Returning true consumes the press, so no click follows.
 */
package com.telradex.mall.adapter;

import android.view.View;
import android.view.Window;

import com.telradex.mall.R;
import com.telradex.mall.my.BrowseRecordActivity;
import com.telradex.mall.my.CollectionProductActivity;
import com.telradex.mall.view.ConfirmDialog;

final class ProductItemLongClickListener implements View.OnLongClickListener {
        final ProductListAdapter adapter;
        private final int position;

        ProductItemLongClickListener(ProductListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final boolean onLongClick(View arg0) {

            if (adapter.activity instanceof
                    CollectionProductActivity || adapter.activity instanceof
                    BrowseRecordActivity) {
                // Starts empty and is always replaced, since the outer check admits only these two
                // screens.
                String title = "";
                if (adapter.activity instanceof CollectionProductActivity) {
                    title = adapter.activity.getResources().getString(
                            R.string.diaglog_collection_cancel_title);
                } else if (adapter.activity instanceof BrowseRecordActivity) {
                    title = adapter.activity.getResources().getString(
                            R.string.diaglog_browserecord_cancel_title);
                }

                ConfirmDialog dialog = new ConfirmDialog(adapter.activity, title, adapter.activity.getResources().getString(R.string.diaglog_button_cancel), adapter.activity.getResources().getString(R.string.diaglog_button_yes), new CancelDialogListener(this, position));
                // Requested before show, because Android accepts window features only before the
                // dialog's content is installed.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                return true;
            }

            // In any other screen the event is not consumed, so releasing the press may still count as a click.
            return false;
        }
    }
