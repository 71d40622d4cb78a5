/*
 * Caches the title view of one first-level row, stored as the row view's tag.
 */
package com.telradex.mall.home;

import android.widget.TextView;

public final class GroupViewHolder {
	
	public TextView titleText;
	final ClassificationGroupAdapter adapter;
	
	public GroupViewHolder(ClassificationGroupAdapter classificationGroupAdapter) {
		adapter = classificationGroupAdapter;
	}
}
