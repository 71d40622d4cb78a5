package com.telradex.mall.home;

/**
 * Posted 2 s after a shake toast: lets the next shake show a toast again.
 */
final class YaoybLoadThread extends Thread {
  final YaoybActivity activity;
  
  YaoybLoadThread(YaoybActivity yaoybActivity)
  {
    this.activity = yaoybActivity;
  }
  
  @Override
  public final void run()
  {
    activity.toastShowing = false;
  }
}
