/*
 * Runs on each timer tick and steps the container's offsetY 6.5 pixels toward the end chosen by
 * state. State 0 moves toward -maxScroll and state 1 moves toward 0. At the limit it stops the
 * timer, sets scrollDirection and notifies the listener.
 */
package com.telradex.mall.view;

import android.os.Handler;
import android.os.Message;

/**
 * 用于处理定时器时间到时改变scrollview的位置
 */
final class ScrollHandler extends Handler {

	final ScrollViewContainer container;
	
	ScrollHandler(ScrollViewContainer container)
	{
		this.container = container;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		// When offsetY is exactly 0 nothing moves; only a relayout is requested.
		if(container.offsetY!=0)
		{
			if(container.state == 0)
			{
				container.offsetY-=6.5F;
				if(container.offsetY<=-container.maxScroll)
				{
					container.offsetY=-container.maxScroll;
					container.scroller.stopTask();
					container.scrollDirection = 1;
					container.listener.onStateChanged(true);
				}
			}
			else if(container.state == 1)
			{
				// E.g. -10 becomes -3.5, then 3.0, which is clamped to 0 and ends the scroll.
				container.offsetY+=6.5F;
				if(container.offsetY>=0)
				{
					container.offsetY=0;
					container.scroller.stopTask();
					container.scrollDirection = 0;
					container.listener.onStateChanged(false);
				}
			}
			else
			{
				container.scroller.stopTask();
			}
		}
	    // Relayout runs on every tick so the container picks up the new offset.
	    container.requestLayout();
	}
}
