/*
 * Drives the countdown. While seconds remain, it reschedules itself one second later and sends
 * message 1. At zero it sends message 0 and stops rescheduling.
 */
package com.telradex.mall.my;

final class CountdownRunnable
    implements Runnable
{
    final RegisterByKey activity;

    @Override
    public final void run()
    {
        if (activity.countdown > 0)
        {
            activity.handler.postDelayed(this, 1000L);
            activity.messageHandler.sendEmptyMessage(1);
        } else
        {
            activity.messageHandler.sendEmptyMessage(0);
        }
    }

    CountdownRunnable(RegisterByKey registerbykey)
    {
        activity = registerbykey;
    }
}
