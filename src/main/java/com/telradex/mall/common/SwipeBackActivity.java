/*
 * A subclass gets swipe-to-finish just by calling super.onCreate; the layout is attached after the
 * base class setup has run.
 */
package com.telradex.mall.common;

import android.os.Bundle;

/**
 * 可从左向右滑动结束的Activity基类：创建时把SwipeBackLayout插入到窗口与内容视图之间。
 */
public class SwipeBackActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new SwipeBackLayout(this, null).attachToActivity(this);
	}
}
