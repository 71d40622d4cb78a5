/*
 * On every touch of the watched scroll view, records in the shared container whether the view is
 * scrolled to its end while the container's scrollDirection is 0; the touch is never consumed.
 */
package com.telradex.mall.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class BottomTouchListener implements android.view.View.OnTouchListener {

	final ScrollViewContainer container;
	
	BottomTouchListener(ScrollViewContainer container)
	{
		this.container = container;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ScrollView scrollView = ((ScrollView)v);
		System.out.println(scrollView.getScrollY());
		// The end is reached when scrollY equals the child's height minus the view's height, e.g.
		// 1500 - 800 = 700.
		if(scrollView.getScrollY() == scrollView.getChildAt(0).getMeasuredHeight()-scrollView.getMeasuredHeight() && container.scrollDirection==0)
			container.atTop = true;
		else
			container.atTop = false;
		// Returning false leaves the ScrollView free to handle the touch itself.
		return false;
	}
}
