/*
 * Opens the search activity's popup for type 18, passing the clicked view; ArrowResetListener
 * treats 18 as an active type.
 */
package com.telradex.mall.product;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener {

    final ProductSearchActivity activity;

    ThirdTabClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showPopup(18, v);
    }

}
