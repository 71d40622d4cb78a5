/*
 * Long-press handler for a favorites row that asks the user to confirm removing the shop, using
 * resource strings for the title and both buttons. Confirming passes the row position on to
 * DialogConfirmListener, which starts the delete.
 */
package com.telradex.mall.adapter;

import android.view.View;
import android.view.Window;

import com.telradex.mall.R;
import com.telradex.mall.view.ConfirmDialog;

final class FavoriteLongClickListener implements View.OnLongClickListener {
  final ShopFavoriteAdapter adapter;
  private final int position;

  FavoriteLongClickListener(ShopFavoriteAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }


  @Override
  public final boolean onLongClick(View v) {
    ConfirmDialog dialog = new ConfirmDialog(this.adapter.activity,
      this.adapter.activity.getResources().getString(R.string.diaglog_collection_cancel_title),
      this.adapter.activity.getResources().getString(R.string.diaglog_button_cancel),
      this.adapter.activity.getResources().getString(R.string.diaglog_button_yes),
            new DialogConfirmListener(this, this.position));
    // Requested before show, because a window feature cannot be changed once the dialog's content
    // is in place.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.show();
    // Returns true, so releasing the press does not also count as a click.
    return true;
  }
}
