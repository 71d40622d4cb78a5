/*
 * ScrollView that reports its vertical scroll offset to a PositionListener whenever the scroll
 * changes and on each touch event; with no listener set, nothing is reported.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private PositionListener listener;
	
	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setScrollListener(PositionListener scrollListener) {
		this.listener = scrollListener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Negative offsets are reported as 0 on this path, so scroll changes never report a value
        // below zero.
        int realY = t;
        if (realY < 0) {
        	realY = 0;
        }
        if (listener != null) {
        	listener.onPositionChanged(realY);
        }
       
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			listener.onPositionChanged(getScrollY());
		}
		
		ev.getAction();
		
		return super.onTouchEvent(ev);
	}
	
}
