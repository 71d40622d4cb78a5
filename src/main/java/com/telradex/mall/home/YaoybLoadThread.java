package com.telradex.mall.home;

/**
 * Runs YaoybActivity.loadInBackground off the main thread.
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
    YaoybActivity.loadInBackground(activity);
  }
}
