/*
 * Opens the product search screen for the category whose title was tapped in a
 * ClassificationChildAdapter row.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.CategoryGroup;
import com.telradex.mall.product.ProductSearchActivity;

final class ChildTitleClickListener implements View.OnClickListener {
	
	private final int position;
	
	final ClassificationChildAdapter adapter;
	 
	ChildTitleClickListener(ClassificationChildAdapter classificationChildAdapter, int position) {
		adapter = classificationChildAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Reads the row from adapter.items when tapped, so a list swapped in by setItems is the
		// one used; the row's id goes in categoryId and its name in hint.
		adapter.activity.startActivity(new Intent(adapter.activity,ProductSearchActivity.class)
			.putExtra("categoryId", ((CategoryGroup)adapter.items.get(position)).getId()).
			putExtra("hint", ((CategoryGroup)adapter.items.get(position)).getName()));
	}
}
