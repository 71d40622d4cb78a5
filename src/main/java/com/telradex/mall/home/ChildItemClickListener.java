/*
 * Opens the product search screen for a grid cell tapped inside one row of
 * ClassificationChildAdapter.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telradex.mall.model.CategoryGroup;
import com.telradex.mall.product.ProductSearchActivity;

final class ChildItemClickListener implements AdapterView.OnItemClickListener {
	
	private final int position;
	
	final ClassificationChildAdapter adapter;
	
	ChildItemClickListener(ClassificationChildAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int i, long l) {		
		// Looks up the row at position in adapter.items when the tap happens, then its child at
		// grid index i; the child's id goes in categoryId and its name in hint.
		adapter.activity.startActivity(new Intent(adapter.activity,ProductSearchActivity.class)
			.putExtra("categoryId",((CategoryGroup)((CategoryGroup)adapter.items.get(position)).getChildren().get(i)).getId())
			.putExtra("hint", ((CategoryGroup)((CategoryGroup)adapter.items.get(position)).getChildren().get(i)).getName()));
	}
}
