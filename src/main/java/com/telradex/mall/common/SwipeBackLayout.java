/*
 * Swipe-to-go-back container. attachToActivity moves the window content under this FrameLayout.
 * onInterceptTouchEvent takes over a gesture once it moves mostly rightwards past the touch slop.
 * onTouchEvent then calls the activity's onBackPressed when the finger lifts at least a third of
 * the layout width to the right of where it went down. downX and downY, recorded on ACTION_DOWN,
 * are shared by both handlers, and contentWidth comes from onLayout.
 */
package com.telradex.mall.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 子类化FrameLayout的自定义类，实现activity从左向右滑动结束。
 */
public class SwipeBackLayout extends FrameLayout 
{
	// 系统触摸滑动阈值，水平移动超过这个距离才拦截触摸事件
	private int touchSlop;

	private int downX;
	private int downY;
	private View contentView;
	private Drawable shadow;

	/**
	 * 当前节点的宽
	 */
	private int contentWidth;

	/**
	 * Set only by attachToActivity and used by onTouchEvent, so the layout must be attached before
	 * a swipe completes on it.
	 */
	private Activity activity;
	public SwipeBackLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// 获取ViewConfiguration
		ViewConfiguration viewConfig = ViewConfiguration.get(context);
		// 获取触摸滑动阈值
		this.touchSlop = viewConfig.getScaledTouchSlop();
	}


	/**
	 * 将自身插入到Activity的DecorView与其内容视图之间
	 */
	public final void attachToActivity(Activity activity) 
	{
		this.activity = activity;
		//取窗口背景，这样content的本身是没有背景色的
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground });
		// The lookup gives 0 when the theme defines no window background.
		int background = a.getResourceId(0, 0);
		a.recycle();

		//加入自己作为contentView的父控件
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// Moves the decor's first child into this layout and puts this layout in its place; the
		// child takes the window background, so the moved content keeps the theme's backdrop.
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		this.addView(decorChild);
		// After addView the child's parent is this layout, so contentView refers to this layout
		// itself.
		this.contentView = (View) decorChild.getParent();
		decor.addView(this);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if (this.shadow != null && this.contentView != null) 
		{
			// The shadow strip is as wide as the drawable's intrinsic width, ends at the content's
			// left edge and spans the content's height.
			int left = this.contentView.getLeft() - this.shadow.getIntrinsicWidth();
			int right = left + this.shadow.getIntrinsicWidth();
			int top = this.contentView.getTop();
			int bottom = this.contentView.getBottom();
			this.shadow.setBounds(left, top, right, bottom);
			this.shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int tempX = (int) event.getRawX();
			int tempY = (int) event.getRawY();
			// Intercepts only a rightward move beyond touchSlop with vertical drift under
			// touchSlop; with a slop of 16, moving 20 right and 5 down intercepts, while 20 right
			// and 20 down does not.
			if (tempX - downX > touchSlop
					&& Math.abs(tempY - downY) < touchSlop)
				return true;
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);
		// contentWidth is refreshed only when the bounds change, and onTouchEvent divides it by
		// three.
		if (changed)
			contentWidth = getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:
			// With contentWidth 1080 the threshold is 360, so a lift 360 px or more to the right
			// of downX goes back, and a shorter swipe does nothing.
			if (event.getX() - downX >= contentWidth / 3) //位移不小于宽度的三分之一。
				activity.onBackPressed();
			break;
		}
		// Returning true for every event keeps the rest of the gesture in this layout once it has
		// taken it.
		return true;
	}
}
