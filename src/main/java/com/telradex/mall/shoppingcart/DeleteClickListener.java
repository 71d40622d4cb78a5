/*
 * Delete button handler for edit mode. With no selected items it shows a toast, and while loading
 * it does nothing. Otherwise it opens a title-less confirm dialog whose confirm callback performs
 * the deletion.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.Window;

import com.telradex.mall.R;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.ConfirmDialog;

final class DeleteClickListener implements View.OnClickListener {
	final EditModeClickListener parent;

	DeleteClickListener(EditModeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		if ((parent.activity.selectedItemIds.size() == 0)
				|| parent.activity.loading) {
			if (parent.activity.selectedItemIds.size() == 0) {
				AppUtils.showToast(parent.activity, "请选择商品");
			}
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(
				parent.activity,
				parent.activity.getString(R.string.diaglog_cartlist_del),
				parent.activity.getString(R.string.diaglog_button_no),
				parent.activity.getString(R.string.diaglog_button_yyes),
				new DeleteConfirmListener(this));
		// requestWindowFeature must run before the window content is created, so it comes before
		// show().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}
