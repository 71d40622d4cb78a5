/*
 * Opens KfActivity when the after-sale text of a completed order is tapped, unless the activity is
 * refreshing; no order data goes into the intent.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.common.KfActivity;

final class ContactServiceClickListener implements View.OnClickListener {
    final OrderAdapter adapter;

    ContactServiceClickListener(final OrderAdapter instrument) {
        adapter = instrument;
    }
    @Override
    public final void onClick(final View v) {
        if (!adapter.activity.refreshing) {
            adapter.activity.startActivity(new Intent(adapter.activity, KfActivity.class));
        }
    }
}
