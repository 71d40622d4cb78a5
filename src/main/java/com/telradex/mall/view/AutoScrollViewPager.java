/*
 * ViewPager that pages itself on a timer and splits touch gestures with its parent. Each tick is a
 * message that AutoScrollHandler answers by calling scrollToNext and then reposting through
 * postDelayedScroll, so one pending message keeps the cycle going. startAutoScroll arms the cycle
 * when autoScrollEnabled allows it, and a touch-down removes an armed tick until the finger lifts.
 * dispatchTouchEvent decides whether a gesture is horizontal, which the pager keeps, or vertical,
 * which goes to the parent, and onTouchEvent reports taps to the ItemClickListener.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.telradex.mall.callback.ItemClickListener;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends android.support.v4.view.ViewPager {
	
	private static final int SCROLL_WHAT = 0;

	/**
	 * Delay between ticks in milliseconds; it is package-visible so AutoScrollHandler can repost
	 * with it, and slowDown raises it to 3000.
	 */
	long interval = 1500;

	// 0 scrolls backwards, any other value forwards
	private int direction = 1;

	private boolean loop = true;

	private boolean clickEnabled = true;

	private ItemClickListener listener;

	private int scrollState = SCROLL_STATE_IDLE;

	private boolean smoothScroll = true;

	private boolean paused = false;

	private float currentX = 0;
	
	private float downX = 0;
	
	private DurationScroller scroller = null;
	
	/**
	 * Static, so disableAutoScroll stops every pager at once, including running ones, because the
	 * handler checks this flag before each scroll.
	 */
	public static boolean autoScrollEnabled = true;
	
	public static boolean interceptDisabled = false;

	private Handler handler = new AutoScrollHandler(this);

	public static void disableAutoScroll() {
		autoScrollEnabled = false;
	}
	
	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	private float downRawX = 0;
	
	private float rawX = 0;
	
	private float downRawY = 0;
	
	private float rawY = 0;
	
	private boolean intercepting = false;

	private boolean verticalLock = false;
	
	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Replaces ViewPager's private scroller with a DurationScroller built on ViewPager's own
		// interpolator; if reflection fails, the stack trace is printed and the stock scroller
		// stays.
		try {
    	    Field viewPager = ViewPager.class.getDeclaredField("mScroller");
    	    viewPager.setAccessible(true);
    	    Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
    	    interpolator.setAccessible(true);
    	    scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
    	    viewPager.set(this, scroller);
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
	}

	void postDelayedScroll(long delayMillis) {
		// Removing any pending tick first keeps at most one queued, so repeated calls restart the
		// delay instead of speeding up paging.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayMillis);
	}

	public final void startAutoScroll() {
		// paused is true whenever a cycle is armed; a touch-down clears it and removes the tick,
		// and the following lift re-arms because the flag is then false.
		this.paused = true;
		if (!autoScrollEnabled) {
			return;
		}
		postDelayedScroll(interval);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The tick reposts itself, so it is removed here or it keeps the detached pager alive.
		handler.removeMessages(SCROLL_WHAT);
		super.onDetachedFromWindow();
	}

	public final void scrollToNext() {
		PagerAdapter adapter = getAdapter();
		int currentItem = getCurrentItem();
		int totalCount;
		if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
			return;
		}

		// Example with 3 pages moving forward: from item 2, nextItem is 3, equal to the count, so
		// looping jumps to item 0; moving backward from 0 gives -1 and jumps to item 2.
		int nextItem = (direction == 0) ? currentItem - 1 : currentItem + 1;
		if (nextItem < 0) {
			if (loop) {
				setCurrentItem(totalCount - 1, smoothScroll);
			}
		} else if (nextItem == totalCount) {
			if (loop) {
				setCurrentItem(0, smoothScroll);
			}
		} else {
			setCurrentItem(nextItem, true);
		}
	}

	public final void slowDown() {
		this.interval = 3000;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean rtn = false;
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
			verticalLock = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			intercepting = false;
			// The parent gets interception back only when the last finger lifts.
			if(ev.getPointerCount() == 1) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = ev.getRawX();
			rawY = ev.getRawY();
			// Once a gesture is locked as vertical, none of its moves reach the pager.
			if(verticalLock) {
				return rtn;
			}
			if(intercepting) {
				return super.dispatchTouchEvent(ev);
			}
			// Under 10 px of vertical drift with over 3 px sideways claims the gesture from the
			// parent; 10 px or more vertically hands it to the parent and locks it. Moves that fit
			// neither case are not dispatched.
			if(Math.abs(rawY - downRawY) < 10 && Math.abs(rawX - downRawX) > 3) {
				getParent().requestDisallowInterceptTouchEvent(true);
				intercepting = true;
				break;
			}else if(Math.abs(rawY - downRawY) >= 10) {
				getParent().requestDisallowInterceptTouchEvent(false);
				verticalLock = true;
			}
			return rtn;
		}
		rtn = super.dispatchTouchEvent(ev);
		return rtn;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean rtn = false;
		if(clickEnabled) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = ev.getX();
				if (paused) {
					paused = false;
					if (autoScrollEnabled) {
						handler.removeMessages(SCROLL_WHAT);
					}
				}
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (!paused) {
					startAutoScroll();
				}
				// A lift within 10 px horizontally of the down position counts as a tap.
				if (Math.abs(ev.getX() - downX) < 10)
					listener.onItemClick();
			}
		}
		if(scrollState == SCROLL_STATE_DRAGGING || scrollState == SCROLL_STATE_SETTLING) {
			currentX = ev.getX();
			if(ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = currentX;
			}
			int curItem = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int pageCount = adapter == null ? 0 : adapter.getCount();
			// Dragging right on the first page or left on the last jumps to pageCount - curItem -
			// 1: with 4 pages, item 0 goes to 3 and item 3 goes to 0.
			if(curItem == 0 && downX <= currentX || curItem == pageCount - 1 && downX >= currentX) {
			  if(scrollState != SCROLL_STATE_SETTLING) {
					if (pageCount > 1) {
						setCurrentItem(pageCount - curItem - 1, smoothScroll);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
					rtn = super.onTouchEvent(ev);
					return rtn;
			  } else {
				  getParent().requestDisallowInterceptTouchEvent(false);
				  rtn = super.onTouchEvent(ev);
				  return rtn;
			  }
			}
		}
		getParent().requestDisallowInterceptTouchEvent(true);
		rtn = super.onTouchEvent(ev);
		return rtn;
	}

}
