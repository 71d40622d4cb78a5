/*
 * Opens a product evaluation when its row is tapped, unless the list screen is still loading.
 * Status "3" opens EvaluationDetailActivity and any other status opens EvaluationActivity; the
 * evaluation travels in the extras under "OBJ" and the screen is started for a result with request
 * code 101.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telradex.mall.model.ProductEvaluation;

final class EvaluationItemClickListener implements View.OnClickListener {

    EvaluationItemClickListener(final EvaluationListAdapter s,
    		final ProductEvaluation pe) {
        mActivity = s;
        this.pe = pe;
    }

    @Override
    public final void onClick(final View arg0) {
        // Taps made while loading is true do nothing.
        if (!mActivity.mActivity.loading) {
            Class<?> target;
            if (pe.getStatus().equals("3")) {
                target = EvaluationDetailActivity.class;
            } else {
                target = EvaluationActivity.class;
            }
            Intent intent = new Intent(mActivity.mActivity, target);
            Bundle bundle = new Bundle();
            bundle.putSerializable("OBJ", pe);
            intent.putExtras(bundle);
            mActivity.mActivity
                    .startActivityForResult(intent, 101);
        }
    }

    // ============================================================================================

    final EvaluationListAdapter mActivity;
    private final ProductEvaluation pe;
}
