/*
 * Base for tab containers. onCreate registers with ActivityStack, inflates the tab layout and lets
 * the subclass add tabs through initTabs. It then sets a swipe threshold of one third of the
 * screen width and builds a GestureDetector whose TabSwipeListener reads tabHost and that
 * threshold. Every touch is first fed to the detector in dispatchTouchEvent.
 */
package com.telradex.mall.common;

import android.app.TabActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.telradex.mall.R;
import com.telradex.mall.util.ActivityStack;

public abstract class BaseTabActivity extends TabActivity
{

	public TabHost tabHost;
	/**
	 * Package-private so TabSwipeListener can read it; for example, a screen 1080 px wide gives
	 * 360.
	 */
	int tabSwitchThreshold;
	// 手势检测器实例
	private GestureDetector gestureDetector;

	/**
	 * 初始化各个标签页并添加到tabhost
	 */
	protected abstract void initTabs();

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// When the detector reports a handled fling, the event is turned into ACTION_CANCEL before
		// normal dispatch, so child views drop the gesture rather than treat it as a tap.
		if (gestureDetector.onTouchEvent(event))
		{
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}


	/**
	 * 原生标题栏的左按钮被点击后执行的动作。默认调用此Activity的finish方法。
	 */
	public void onClickLeft(View v)
	{
		finish();
	}

	/**
	 * 原生标题栏的右按钮被点击后执行的动作。
	 */
	public void onClickRight(View v)
	{
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.foucs_tab);

		// Assigned before initTabs so subclasses can add their tabs to it.
		this.tabHost = this.getTabHost();

		initTabs();
		// 获取屏幕尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 以屏幕宽度的1/3作为手势切换标签页的阀值
		this.tabSwitchThreshold = metrics.widthPixels / 3;

		// 实例化手势检测器
		gestureDetector = new GestureDetector(new TabSwipeListener(this));
	}
}
