/*
 * Schedules its next run on the activity's handler before sending tick message 1, so the loop
 * relies on CountdownHandler decrementing countdownSeconds; at zero it sends 0 once and stops
 * rescheduling.
 */
package com.telradex.mall.my.forgetpassword;

final class CountdownRunnable implements Runnable {
	final ForgetPasswordByMsgCode msgCodeActivity;

	CountdownRunnable(ForgetPasswordByMsgCode activity) {
		msgCodeActivity = activity;
	}

	// ticks once a second until the countdown reaches zero
	@Override
	public final void run() {
		if (msgCodeActivity.countdownSeconds > 0) {
			msgCodeActivity.handler.postDelayed(this, 1000L);
			msgCodeActivity.countdownHandler.sendEmptyMessage(1);
		} else {
			msgCodeActivity.countdownHandler.sendEmptyMessage(0);
		}
	}
}
