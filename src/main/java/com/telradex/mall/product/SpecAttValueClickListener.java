/*
 * Applies a tapped value row. It closes the drawers and stores the row's value name and id on the
 * spec at selectedIndex, or clears both for a row without a value id. It then redraws the value
 * list.
 */
package com.telradex.mall.product;

import android.view.View;

final class SpecAttValueClickListener implements View.OnClickListener {

    private final int position;
    final SpecAttValueAdapter adapter;

    SpecAttValueClickListener(SpecAttValueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        adapter.activity.drawerLayout.closeDrawers();

        // A negative selectedIndex skips the update, but the drawers still close and the list is
        // still refreshed.
        if (adapter.activity.selectedIndex >= 0) {
            if (adapter.specItems.get(position).getValueId() != null) {
                adapter.activity.selectedItems.get(
                                adapter.activity.selectedIndex)
                        .setSelectedValueName(adapter.specItems.get(position)
                                .getValueName());
                adapter.activity.selectedItems
                        .get(adapter.activity.selectedIndex)
                        .setSelectedValueId(
                                adapter.specItems.get(position).getValueId());
            } else { // 全部选项
                adapter.activity.selectedItems
                        .get(adapter.activity.selectedIndex)
                        .setSelectedValueName(null);
                adapter.activity.selectedItems
                        .get(adapter.activity.selectedIndex)
                        .setSelectedValueId(null);
            }
        }

        // Triggers getView again so the red highlight moves to the new choice.
        adapter.activity.specAttValueAdapter.notifyDataSetChanged();
    }

}
