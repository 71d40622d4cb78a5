/*
 * Click handler bound to one ActListAdapter row. It opens ActProductActivity for the ad item at
 * its captured position, passing the adapter's actType as "ACTTYPE" and the item's id as "ID".
 */
package com.telradex.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.home.ActProductActivity;
import com.telradex.mall.model.AdItem;

final class ActItemClickListener implements View.OnClickListener {

    final ActListAdapter adapter;
    private final int position;

    ActItemClickListener(ActListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ActProductActivity.class);
        intent.putExtra("ACTTYPE", adapter.actType);
        // The item is looked up in the adapter's current list when the tap happens, not when the
        // listener was made.
        intent.putExtra("ID", ((AdItem) adapter.items.get(position)).getId());
        adapter.activity.startActivity(intent);

    }
}
