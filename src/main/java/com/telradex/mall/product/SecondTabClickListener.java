/*
 * Opens the search activity's popup for type 16, passing the clicked view; ArrowResetListener
 * treats 16 as an active type.
 */
package com.telradex.mall.product;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final ProductSearchActivity activity;

    SecondTabClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showPopup(16, v);
    }

}
