/*
 * FragmentActivity counterpart of the title-bar base. onCreate registers with ActivityStack,
 * inflates the subclass layout from getLayoutId, then looks up the title bar, the left and right
 * buttons and the title text by fixed ids. The title setters do nothing when the layout lacks
 * those ids, because findViewById then returned null. It also holds one reused Toast and a lazily
 * built LoadingDialog that onDestroy cancels, and it plays slide animations on start, finish and
 * back.
 */
package com.telradex.mall.common;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telradex.mall.R;
import com.telradex.mall.util.ActivityStack;
import com.telradex.mall.view.LoadingDialog;

public abstract class BaseFragmentActivity extends FragmentActivity
{
	protected Resources resources;
	private Toast toast;
	private LoadingDialog loadingDialog;
	protected LinearLayout titleBar;
	protected TextView leftButton;
	protected TextView rightButton;
	protected TextView titleText;

	public abstract int getLayoutId();

	/**
	 * 原生标题栏的右按钮被点击后执行的动作。设置为abstract强制子类重写。
	 */
	public abstract void onClickRight(View v);

	/**
	 * 原生标题栏的左按钮被点击后执行的动作。默认调用此Activity的onBackPress()方法。
	 */
	public void onClickLeft(View v)
	{
		// Going through onBackPressed means the slide-out transition set there is also applied.
		onBackPressed();
	}

	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
		// Paired with addActivity in onCreate, so ActivityStack drops this activity once it
		// finishes.
		ActivityStack.getInstance().removeActivity(this);

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);

	}

	/**
	 * 设置原生标题栏的背景色。
	 */
	protected final void setTitleBarColor(int color)
	{
		if (titleBar != null)
			titleBar.setBackgroundColor(color);
	}

	protected final void setTitleText(int resId, int color)
	{
		if (titleText != null)
		{
			titleText.setText(resId);
			titleText.setTextColor(color);
		}
	}

	protected final void setTitleTextColor(int color)
	{
		if (titleText != null)
		{
			titleText.setTextColor(color);
		}
	}

	public final void showToast(String text)
	{
		toast.setText(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final void showLoading(String title, String msg)
	{
		// Title and message are used only on the first build; while the instance is kept, the
		// arguments of later calls are ignored.
		if (loadingDialog == null)
		{
			loadingDialog = LoadingDialog.create(this);

			loadingDialog.setTitle(title);
			LoadingDialog.setMessage(msg);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

		if (!loadingDialog.isShowing())
		{
			loadingDialog.show();
		}

	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		// setContentView must come before the findViewById calls below, which search the inflated
		// layout.
		setContentView(getLayoutId());

		this.titleBar = (LinearLayout) findViewById(R.id.linearInnerBar);
		this.leftButton = (TextView) findViewById(R.id.ivTitleBarBack);
		this.rightButton = (TextView) findViewById(R.id.ivTitleBarSubmit);
		this.titleText = (TextView) findViewById(R.id.ivTitleBarMidText);

		this.resources = getBaseContext().getResources();
		if (toast == null)
		{
			toast = Toast.makeText(this.getApplicationContext(), "null",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onDestroy()
	{
		dismissLoading();
		super.onDestroy();
	}

	public final void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.cancel();
			// Nulling the field lets the next showLoading build a dialog with a new title and
			// message.
			loadingDialog = null;
		}
	}

	protected final void setLeftButtonBack()
	{
		if (leftButton != null)
		{
			leftButton.setBackgroundResource(R.drawable.left_arrow);
			leftButton.setText("");
		}
	}

	protected final void setRightButtonHome()
	{
		if (rightButton != null)
		{
			rightButton.setBackgroundResource(R.drawable.home);
			rightButton.setText("");
		}
	}

	protected final void setRightVisible(boolean visible)
	{
		// The left button is made visible on every call, whatever the argument; only the right
		// button follows visible, and INVISIBLE keeps its space in the layout.
		if (this.leftButton != null)
		{
			this.leftButton.setVisibility(View.VISIBLE);
		}
		if (rightButton != null)
		{
			if (visible)
			{
				rightButton.setVisibility(View.VISIBLE);
			} else
			{
				rightButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// The slide-in is always set on this activity; startActivityForResult is not overridden in
		// this class, so direct calls to it get no slide-in from here.
		this.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

}
