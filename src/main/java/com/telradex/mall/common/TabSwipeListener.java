/*
 * Fling listener for BaseTabActivity. A mostly horizontal fling whose length reaches
 * tabSwitchThreshold moves tabHost to the neighbouring tab, clamped to the first and last tab. It
 * returns true only in that case, which makes dispatchTouchEvent cancel the touch.
 */
package com.telradex.mall.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 支持手指滑动切换tab的手势监听器。
 */
public final class TabSwipeListener extends GestureDetector.SimpleOnGestureListener
{


	final BaseTabActivity tabActivity;

	public TabSwipeListener(BaseTabActivity tabActivity)
	{
		super();
		this.tabActivity = tabActivity;
	}
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		// With a threshold of 360, e1.x 800 and e2.x 300 give 500, at least 360, so the next tab
		// is selected; 300 to 800 gives -500, so the previous one. A fling at the first or last
		// tab stays put but is still reported as handled.
		boolean isHandled = false;
		// 是水平滑动
		if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))
		{
			// 滑动距离超过阈值
			if (e1.getX() - e2.getX() <= -tabActivity.tabSwitchThreshold
					|| e1.getX() - e2.getX() >= tabActivity.tabSwitchThreshold)
			{
				// 由左至右
				if (e1.getX() - e2.getX() <= -tabActivity.tabSwitchThreshold)
				{
					// 获取前一个tab
					int nextTab = tabActivity.tabHost.getCurrentTab() - 1;
					// 防溢
					if (nextTab < 0)
						nextTab = 0;
					// 切换tab
					tabActivity.tabHost.setCurrentTab(nextTab);

					isHandled = true;
				}
				// 由右至左
				else if (e1.getX() - e2.getX() >= tabActivity.tabSwitchThreshold)
				{
					// 获取下一个tab
					int nextTab = tabActivity.tabHost.getCurrentTab() + 1;
					// 防溢
					if (nextTab >= tabActivity.tabHost.getTabWidget().getChildCount())
						nextTab = tabActivity.tabHost.getTabWidget().getChildCount() - 1;
					// 切换tab
					tabActivity.tabHost.setCurrentTab(nextTab);
					isHandled = true;
				}
			}
		}
		return isHandled;
	}
}
