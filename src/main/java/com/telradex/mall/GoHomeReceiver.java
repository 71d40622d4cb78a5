/*
 * Switches its MainActivity back to tab 1 on the BROADCAST_GOHOMEACTIVITY action and ignores other
 * actions. MainActivity registers it in onCreate and unregisters it in onDestroy.
 */
package com.telradex.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GoHomeReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	GoHomeReceiver(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("BROADCAST_GOHOMEACTIVITY")) {
			this.activity.selectTab(1);
		}
	}
}
