/*
 * Handles taps on the list footer: unless a load is already running, marks the view as loading,
 * shows the loading text and spinner, and asks its listener for more data.
 */
package com.telradex.mall.pulldown;

import android.view.View;

import com.telradex.mall.R;

final class FooterClickListener implements View.OnClickListener {
	final PullDownView view;

	FooterClickListener(final PullDownView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (!view.loadingMore) {
			view.loadingMore = true;
			view.footerText.setText(view.getResources().getString(R.string.pulldown_more_title));
			view.footerProgress.setVisibility(View.VISIBLE);
			view.listener.onLoadMore();
		}
	}
}
