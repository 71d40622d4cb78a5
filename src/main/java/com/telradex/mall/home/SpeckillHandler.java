/*
 * On any message it receives, refreshes the fragment's countdown through the static
 * HomeSpeckillFramgent.updateCountdown, so the update runs on this handler's thread.
 */
package com.telradex.mall.home;

import android.os.Handler;
import android.os.Message;

final class SpeckillHandler extends Handler {
  final HomeSpeckillFramgent fragment;
  
  SpeckillHandler(HomeSpeckillFramgent homeSpeckillFramgent)
  {
    this.fragment = homeSpeckillFramgent;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    HomeSpeckillFramgent.updateCountdown(fragment);
  }
}
