/*
 * On every message it receives, whatever its contents, calls refreshCountdown on the
 * HomeActivity's adapter so the countdown digits are rewritten on this handler's thread.
 */
package com.telradex.mall.home;

import android.os.Handler;
import android.os.Message;

final class HomeRefreshHandler extends Handler {
  final HomeActivity activity;
  
  HomeRefreshHandler(final HomeActivity homeActivity)
  {
    this.activity = homeActivity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    ((HomeListAdapter)activity.adapter).refreshCountdown();
  }
}
