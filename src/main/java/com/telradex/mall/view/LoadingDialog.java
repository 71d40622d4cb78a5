/*
 * Progress dialog whose most recently created instance is kept in a static field. create builds a
 * fresh dialog on each call and replaces the stored reference, and setMessage then edits that
 * stored dialog, so create must run first.
 */
package com.telradex.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;

public final class LoadingDialog extends Dialog {
	
	private static LoadingDialog instance = null;

	private LoadingDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
	}
	
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
	}
	
	public static LoadingDialog create(Context context) {
		
		instance = new LoadingDialog(context);
		instance.setContentView(R.layout.customprogressdialog);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
		
	}
	
	public static LoadingDialog setMessage(String msg) {
		
		TextView loadingMsg = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
		ImageView loadingImage = (ImageView) instance.findViewById(R.id.loadingImageView);
				
		// A null or empty message shows only the loading image; any other message shows only the
		// text.
		if (msg == null || msg.length() <= 0) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingMsg.setVisibility(View.GONE);
		} else {
			loadingMsg.setText(msg);
			loadingImage.setVisibility(View.GONE);
			loadingMsg.setVisibility(View.VISIBLE);
		}
		
		return instance;
	}



}
