/*
 * Caches the container of a home-feed row so HomeListAdapter can clear and refill it when the row
 * is recycled.
 */
package com.telradex.mall.home;

import android.widget.LinearLayout;

public final class HomeBlockHolder {
  public LinearLayout container;
  final HomeListAdapter adapter;
  
  public HomeBlockHolder(HomeListAdapter homeListAdapter)
  {
    this.adapter = homeListAdapter;
  }
}
