/*
 * Two-page vertical container: child 0 is laid out at offsetY and child 1 directly below it, and a
 * vertical drag moves both between offsetY 0 and -maxScroll. dispatchTouchEvent shifts offsetY
 * while atTop or atBottom allows, requests a layout after each move, and on release chooses a
 * state and starts the ScrollTimer. The first onMeasure fixes maxScroll and the width and attaches
 * touch listeners to both children, so at least two children are required.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.telradex.mall.util.AppUtils;

public class ScrollViewContainer extends RelativeLayout {
	int maxScroll;
	private int contentWidth;
	float offsetY;
	private View headerView;
	private View contentView;
	private boolean initialized = false;
	boolean atBottom;
	boolean atTop;
	private float lastY;
	ScrollTimer scroller;
	StateListener listener;
	private int ignoreCount;
	private float downY;
	/**
	 * Starts at 2; a release between the two ends sets it to 0 or 1 before the timer starts.
	 */
	int state = 2;
	int scrollDirection = 0;
	private VelocityTracker velocityTracker;

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}

	private void initScroller() {
		scroller = new ScrollTimer(this, handler);
	}

	public final void setListener(StateListener listener) {
		this.listener = listener;
	}

	private Handler handler = new ScrollHandler(this);

	private OnTouchListener headerTouchListener = new BottomTouchListener(this);
	private OnTouchListener contentTouchListener = new TopTouchListener(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			lastY = ev.getY();
			downY = ev.getY();
			velocityTracker.addMovement(ev);
			ignoreCount = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A finger going down or up sets this to -1, so the next move only counts it back to 0
			// and is skipped; this avoids a jump when the tracked pointer changes.
			ignoreCount = -1;
			break;
		case MotionEvent.ACTION_UP:
			lastY = ev.getY();
			velocityTracker.addMovement(ev);
			velocityTracker.computeCurrentVelocity(700);
			float yV = velocityTracker.getYVelocity();
			// Example: down at y 500 and a slow release at 350 is a 150 px upward move, over 100,
			// so state becomes 0; a release at 450 moves only 50 px, so state becomes 1. A fast
			// release chooses by direction alone, and upward gives 0.
			if (offsetY != 0 && offsetY != -maxScroll) {
				if (Math.abs(yV) < 500) {
					if (downY >= ev.getY()) {
						if (downY - ev.getY() > 100) {
							state = 0;
						} else {
							state = 1;
						}
					} else {
						if (ev.getY() - downY > 100) {
							state = 1;
						} else {
							state = 0;
						}
					}
				} else if (yV < 0) {
					state = 0;
				} else {
					state = 1;
				}
				scroller.startTask();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(ev);
			if (atTop && scrollDirection == 0 && ignoreCount == 0) {
				offsetY = offsetY + (ev.getY() - lastY);
				if (offsetY > 0) {
					offsetY = 0;
					scrollDirection = 0;
				} else if (offsetY < -maxScroll) {
					offsetY = -maxScroll;
					scrollDirection = 1;
				}
				// Once the drag passes 8 px from its rest position, children receive a cancel
				// instead of the move, so their own scrolling stops while the container moves.
				if (offsetY < -8) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else if (atBottom && scrollDirection == 1 && ignoreCount == 0) {
				offsetY = offsetY + (ev.getY() - lastY);
				if (offsetY < -maxScroll) {
					offsetY = -maxScroll;
					scrollDirection = 1;
				} else if (offsetY > 0) {
					offsetY = 0;
					scrollDirection = 0;
				}
				if (offsetY > -maxScroll + 8) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			} else {
				// A move outside these cases raises the count above 0, which shuts the container
				// out for the rest of the gesture.
				ignoreCount++;
			}
			lastY = ev.getY();
			requestLayout();
			break;
		}
		super.dispatchTouchEvent(ev);
		// Every event that reaches this method is reported as consumed, whatever the children
		// return.
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		headerView.layout(0, (int) offsetY, contentWidth, headerView.getMeasuredHeight()
				+ (int) offsetY);
		contentView.layout(0,
				headerView.getMeasuredHeight() + (int) offsetY,
				contentWidth,
				headerView.getMeasuredHeight() + (int) offsetY + contentView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(!initialized) {
		  initialized = true;
		  // Computed only on the first measure, so later size changes keep this value; for
		  // example, a 1000 px tall container with 50 dp equal to 100 px gives 900.
		  maxScroll = getMeasuredHeight() - AppUtils.dpToPx(getContext(), 50.0F);
		  contentWidth = getMeasuredWidth();
		  headerView = getChildAt(0);
		  contentView = getChildAt(1);
		  contentView.setOnTouchListener(contentTouchListener);
		  headerView.setOnTouchListener(headerTouchListener);
		}
	}
}
