/*
 * Robolectric shadow for ActivityGroup: getCurrentActivity keeps the parent shadow's answer and,
 * only when that is null, asks the group's own LocalActivityManager for its current child.
 */
package com.telradex.mall.shadows;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** ActivityGroup's current child is the one its LocalActivityManager started last. */
@Implements(ActivityGroup.class)
public class ShadowGroupActivity extends ShadowActivityGroup {
	@Implementation
	@Override
	protected Activity getCurrentActivity() {
		Activity current = super.getCurrentActivity();
		// A non-null value from Robolectric's shadow wins; a null from it leads to the
		// LocalActivityManager lookup.
		return current != null ? current : ((ActivityGroup) realActivity).getLocalActivityManager().getCurrentActivity();
	}
}
