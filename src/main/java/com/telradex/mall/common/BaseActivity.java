/*
 * Base activity that registers itself in ActivityStack on create and removes itself on finish. It
 * keeps one reusable centred Toast and a lazily built, non-cancellable LoadingDialog. It also
 * replaces the start, finish and back transitions with slide animations. onCreate must run before
 * showToast, because the Toast is only built there. dismissLoading is reached from dismissDialogs
 * and from onDestroy, so a showing dialog is cancelled before the activity goes away.
 */
package com.telradex.mall.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.telradex.mall.R;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.util.ActivityStack;
import com.telradex.mall.view.LoadingDialog;

public class BaseActivity extends Activity implements RequestParams
{
	private Toast toast;
	private LoadingDialog loadingDialog;
	private ProgressDialog progressDialog;

	@Override
	public void dismissDialogs()
	{
		dismissLoading();
	}

	/**
	 * Reuses the single Toast built in onCreate, so a new message replaces the text of the toast
	 * already on screen instead of queuing another one.
	 */
	public final void showToast(String text)
	{
		toast.setText(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected final void showLoading(String title, String msg)
	{
		// Title and message are applied only when the dialog is built; while an instance is kept,
		// later calls show it again with its old text.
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

	protected final void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.cancel();
			// Clearing the field lets the next showLoading build a fresh dialog with the new text;
			// a dialog that exists but is not showing is kept as it is.
			loadingDialog = null;
		}
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
		ActivityStack.getInstance().removeActivity(this);

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		if (toast == null)
		{
			// The initial text is overwritten by showToast before every show.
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

	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		ActivityStack.getInstance().setCurrentActivity(this);
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// When this activity runs inside a parent activity, the slide-in is set on the parent;
		// otherwise it is set on this activity itself.
		if (this.getParent() != null)
			this.getParent().overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_remain);
		else
			this.overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
		if (this.getParent() != null)
			this.getParent().overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_remain);
		else
			this.overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
	}

}
