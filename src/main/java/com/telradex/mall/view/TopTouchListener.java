/*
 * On every touch, marks the container atBottom when the scroll view sits at its top while
 * scrollDirection is 1; the touch is never consumed.
 */
package com.telradex.mall.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class TopTouchListener implements android.view.View.OnTouchListener {

	final ScrollViewContainer container;
	
	TopTouchListener(ScrollViewContainer container)
	{
		this.container = container;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The cast assumes this listener is set only on a ScrollView.
		if(((ScrollView)v).getScrollY() == 0 && container.scrollDirection==1)
		    container.atBottom = true;
		else
			container.atBottom = false;
		return false;
	}
}
