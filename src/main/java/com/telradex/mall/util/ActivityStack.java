/*
 * Keeps one process-wide list of registered activities so they can all be finished at once, after
 * which MainActivity is started from the given context.
 */
package com.telradex.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telradex.mall.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityStack {
	private ArrayList activities;

	private static ActivityStack instance;

	private Activity currentActivity;

	private boolean exiting = false;

	private ActivityStack() {
		activities = new ArrayList();
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	public final void removeActivity(Activity activity) {
		// While exit is finishing activities, removals are ignored so the list is not changed
		// under the loop's iterator; exit clears the list afterwards in one step.
		if (!exiting) {
			activities.remove(activity);
		}
	}

	public final void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public final void exit(Context context) {
		exiting = true;
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity a = (Activity) it.next();
			a.finish();
		}
		activities.clear();
		exiting = false;
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);

	}
}
