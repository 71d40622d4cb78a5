/*
 * Opens the search activity's popup for type 0, passing the clicked view; ArrowResetListener
 * checks the same code.
 */
package com.telradex.mall.product;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {

    final ProductSearchActivity activity;

    FirstTabClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showPopup(0, v);
    }

}
