/*
 * Sets the search screen's arrow image when its popup is dismissed, choosing the pressed or plain
 * arrow from the activity's currentType.
 */
package com.telradex.mall.product;

import android.widget.PopupWindow;

import com.telradex.mall.R;

final class ArrowResetListener implements PopupWindow.OnDismissListener  {

    final ProductSearchActivity activity;

    ArrowResetListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        // Pressed arrow only while one of the popup types is active
        if(activity.currentType != 0 &&
                activity.currentType != 16 && activity.currentType != 18) {
            // Values 0, 16 and 18 are the codes the three tab listeners pass to showPopup.
            activity.arrowView.setBackgroundDrawable(activity
                    .getResources().getDrawable(R.drawable.down_arrow));
        }else {
            activity.arrowView.setBackgroundDrawable(activity
                    .getResources()
                    .getDrawable(R.drawable.down_arrow_press));
        }
    }

}
