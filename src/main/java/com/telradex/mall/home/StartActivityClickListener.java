/*
 * Launches one prebuilt intent through the adapter's host activity; the same intent object is
 * started again on every click.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.view.View;

/**
 * Starts the given intent from the home page.
 */
final class StartActivityClickListener implements View.OnClickListener {
  final HomeListAdapter adapter;
  private final Intent intent;

  StartActivityClickListener(HomeListAdapter homeListAdapter, Intent intent)
  {
    this.adapter = homeListAdapter;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v)
  {
    // hostActivity must be set on the adapter before the first click, or this call fails.
    adapter.hostActivity.startActivity(intent);
  }
}
