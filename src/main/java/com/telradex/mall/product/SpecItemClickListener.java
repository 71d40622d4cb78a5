/*
 * Opens the value drawer for the tapped spec. It sets selectedIndex to that spec's position, shows
 * the spec name and rebuilds filteredItems as an all entry followed by every entry in allSpecItems
 * with the same spec id. It then hands that list to the value adapter.
 */
package com.telradex.mall.product;

import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.model.SpecItem;

final class SpecItemClickListener implements View.OnClickListener {

    private final int position;
    final SpecItemAdapter adapter;

    SpecItemClickListener(SpecItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.activity.drawerLayout.openDrawer(5);
        adapter.activity.specNameView.setText(adapter.items.get(position)
                .getSpecName());

        // Cleared first so values from a previously opened spec do not remain; a spec with three
        // values yields four rows.
        adapter.activity.filteredItems.clear();

        SpecItem allItem = new SpecItem();
        allItem.setSpecValue(adapter.activity.getString(R.string.all));
        adapter.activity.filteredItems.add(allItem);

        for (int i=0; i<adapter.activity.allSpecItems.size(); i++) {
            SpecItem item = adapter.activity.allSpecItems.get(i);
            if (item.getSpecId().equals(adapter.items.get(position).getSpecId())) {
                adapter.activity.filteredItems.add(item);
            }
        }

        adapter.activity.specAttValueAdapter.setItems(adapter.activity.filteredItems);
        adapter.activity.specAttValueAdapter.notifyDataSetChanged();
    }

}
