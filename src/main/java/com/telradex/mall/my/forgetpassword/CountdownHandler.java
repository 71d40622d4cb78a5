/*
 * Drives the send-code button of ForgetPasswordByMsgCode from messages posted by
 * CountdownRunnable. On each tick it decrements the activity's shared countdownSeconds, and once
 * the countdown ends it restores the button's default label.
 */
package com.telradex.mall.my.forgetpassword;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.telradex.mall.R;

final class CountdownHandler extends Handler {
	final ForgetPasswordByMsgCode msgCodeActivity;

	CountdownHandler(ForgetPasswordByMsgCode activity) {
		msgCodeActivity = activity;
	}

	// 0: countdown finished, 1: one second passed
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			msgCodeActivity.setSendCodeEnabled(true);
			msgCodeActivity.sendCodeButton
					.setText(msgCodeActivity
							.getString(R.string.forgetpassword_button_msgcode));
			break;
		case 1:
			msgCodeActivity.setSendCodeEnabled(false);
			Button btn = msgCodeActivity.sendCodeButton;
			ForgetPasswordByMsgCode fpmc = msgCodeActivity;
			// The label shows the value before the decrement, so a countdown starting at 120 reads
			// 120, 119 and on down to 1, and the count reaches 0 on that last tick.
			int tmp = fpmc.countdownSeconds;
			fpmc.countdownSeconds = tmp - 1;
			String time = String.valueOf(tmp);
			btn.setText(time + "秒");
			break;
		default:
			break;
		}
	}
}
