/*
 * Loading overlay that switches one layout between three states: a spinner while loading, a text
 * message, and a retry view. hide collapses the layout. Tapping the text calls the
 * RefreshListener's onRetry, which can only happen while the text is visible, so never in the
 * loading state.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.callback.RefreshListener;

public class EmptyView extends LinearLayout implements View.OnClickListener {

	private LinearLayout loadLayout;

	private ProgressBar progressBar;

	private TextView loadingMsg;

	private RefreshListener listener;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.load_layout, this);
		loadLayout = (LinearLayout) findViewById(R.id.load_view);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		loadingMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		loadingMsg.setOnClickListener(this);
	}

	public final void showLoading() {
		loadLayout.setVisibility(View.VISIBLE);
		loadingMsg.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void setLoadBackground(int color) {
		loadLayout.setBackgroundColor(color);
	}

	public final void setListener(RefreshListener listener) {
		this.listener = listener;
	}

	public final void showMessage(String msg) {
		loadLayout.setVisibility(View.VISIBLE);
		loadingMsg.setVisibility(View.VISIBLE);
		loadingMsg.setText(msg);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The text is made visible without being set, so the retry view shows whatever showMessage or
	 * the layout last put there.
	 */
	public final void showRetry() {
		loadLayout.setVisibility(View.VISIBLE);
		loadingMsg.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public final void hide() {
		// Only the inner layout is hidden; the EmptyView itself keeps its visibility.
		loadLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
		case R.id.id_tv_loadingmsg:
			// With no listener set, a tap does nothing.
			if (listener != null) {
				listener.onRetry();
			}
			break;
		}
	}

}
