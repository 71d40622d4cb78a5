/*
 * Closes the search activity's shared popupWindow when the attached view is clicked, whichever
 * view it is.
 */
package com.telradex.mall.product;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {

    final ProductSearchActivity activity;

    DismissPopupClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }

}
