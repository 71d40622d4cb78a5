/*
 * Self-rescheduling tick: each run sends an empty message to the fragment's messageHandler, then
 * reposts itself on countdownHandler one second later, which repeats the loop.
 */
package com.telradex.mall.home;

final class SpeckillTickRunnable implements Runnable {
  final HomeSpeckillFramgent fragment;
  
  SpeckillTickRunnable(HomeSpeckillFramgent homeSpeckillFramgent)
  {
    this.fragment = homeSpeckillFramgent;
  }
  
  @Override
  public final void run()
  {
    // If sending throws, the repost is skipped, so the loop stops after printing the exception.
    try
    {
      fragment.messageHandler.sendEmptyMessage(0);
      fragment.countdownHandler.postDelayed(this, 1000L);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
