/*
 * Adds a title bar to BaseActivity. onCreate runs BaseActivity's setup first, inflates the
 * subclass layout from getLayoutId, then binds the bar, the two buttons and the title text by
 * fixed ids. Every setter checks its view for null, so on a layout without those ids the setters
 * do nothing. Subclasses supply getLayoutId and onClickRight.
 */
package com.telradex.mall.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telradex.mall.R;

/**
 * 带有默认标题栏（左按钮、右按钮和标题文字）的Activity基类。
 */
public abstract class UIBaseActivity extends BaseActivity
{

	protected Resources resources;
	/**
	 * Private, unlike the buttons, so subclasses can colour it only through setTitleBarColor.
	 */
	private LinearLayout titleBar;
	protected TextView leftButton;
	protected TextView rightButton;
	protected TextView titleText;

	/**
	 * 获取Activity的LayoutId，在setContentView()方法中被使用。
	 */
	public abstract int getLayoutId();

	/**
	 * 原生标题栏的右按钮被点击后执行的动作。设置为抽象强迫子类重写
	 */
	public abstract void onClickRight(View v);

	/**
	 * 原生标题栏的左按钮被点击后执行的动作。默认调用此Activity的onBackPress()方法。
	 */
	public void onClickLeft(View v)
	{
		onBackPressed();
	}

	/**
	 * 设置原生标题栏的背景色。
	 */
	protected final void setTitleBarColor(int color)
	{
		if (this.titleBar != null)
			this.titleBar.setBackgroundColor(color);
	}

	protected final void setTitleText(int resId, int color)
	{
		if (this.titleText != null)
		{
			this.titleText.setText(resId);
			this.titleText.setTextColor(color);
		}
	}

	protected final void setLeftVisible(boolean visible)
	{
		// GONE removes the button from the layout, unlike showLeftHideRight, whose INVISIBLE keeps
		// the button's space.
		if (this.leftButton != null)
		{
			if (visible)
				this.leftButton.setVisibility(View.VISIBLE);
			else
				this.leftButton.setVisibility(View.GONE);
		}
	}

	protected final void setLeftButtonBackground(int resId)
	{
		if (this.leftButton != null)
		{
			this.leftButton.setBackgroundResource(resId);
			// Clearing the text leaves only the background image showing.
			this.leftButton.setText("");
		}
	}
	
	protected final void showLeftHideRight(boolean visible)
	{
		if (this.leftButton != null)
		{
		   if(visible){
			this.leftButton.setVisibility(View.VISIBLE);
		   }else{
			this.leftButton.setVisibility(View.INVISIBLE);
		   }
		}
		if (this.rightButton != null)
		{
		   
			// The right button is hidden on every call, whatever the argument.
			this.rightButton.setVisibility(View.INVISIBLE);
		   
		}
	}

	/**
	 * 设置右侧按钮背景为消息图标。
	 */
	protected final void setRightButtonMessage()
	{
		if (this.rightButton != null)
		{
			this.rightButton.setBackgroundResource(R.drawable.message);
			this.rightButton.setText("");
		}
	}

	/**
	 * 设置右侧按钮为文字按钮（R.string.shop_fx）。
	 * 
	 * @param resId 文字颜色
	 */
	protected final void setRightButtonShop(int resId)
	{
		if (this.rightButton != null)
		{
			// Removes any icon background so only the shop_fx text shows; the argument goes to
			// setTextColor, so it must be a colour value such as one from getResources().getColor.
			this.rightButton.setBackgroundDrawable(null);
			this.rightButton.setText(R.string.shop_fx);
			this.rightButton.setTextColor(resId);
		}
	}

	/**
	 * 设置左侧按钮为文字“取消”。
	 * 
	 * @param resId 文字颜色
	 */
	protected final void setRightButtonCancel(int resId)
	{
		// Acts on the left button, replacing it with the cancel text in the given colour.
		if (this.leftButton != null)
		{
			this.leftButton.setBackgroundDrawable(null);
			this.leftButton.setText(R.string.diaglog_button_cancel);
			this.leftButton.setTextColor(resId);
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView must come before the findViewById calls below, which search the inflated
		// layout.
		setContentView(this.getLayoutId());

		this.titleBar = (LinearLayout) findViewById(R.id.linearInnerBar);
		this.leftButton = (TextView) findViewById(R.id.ivTitleBarBack);
		this.rightButton = (TextView) findViewById(R.id.ivTitleBarSubmit);
		this.titleText = (TextView) findViewById(R.id.ivTitleBarMidText);

		// Exposed to subclasses; taken from the base context.
		this.resources = getBaseContext().getResources();
	}
}
