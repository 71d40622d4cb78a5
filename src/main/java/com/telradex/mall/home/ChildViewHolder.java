/*
 * Holds the title text and grid views of one child row, cached as the row view's tag for reuse.
 */
package com.telradex.mall.home;

import android.widget.TextView;

import com.telradex.mall.view.MyGridView;

public final class ChildViewHolder {
	public TextView titleText;
	public MyGridView gridView;
	
	final ClassificationChildAdapter adapter;
	
	public ChildViewHolder(ClassificationChildAdapter classificationChildAdapter) {
		adapter = classificationChildAdapter;
	}
}
