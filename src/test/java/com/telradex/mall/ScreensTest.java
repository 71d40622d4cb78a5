/*
 * Builds every activity the app's manifest declares and collects each one that throws while being
 * set up, rather than stopping at the first. Every screen receives its own copy of one shared set
 * of extras, and tab screens are first given a hosting parent.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.shoppingcart.CouponsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ScreensTest extends MallTest {
	/** Each screen of the manifest, created logged in with only the extras its onCreate reads; requests never run. */
	@Test
	public void everyActivityInTheManifestIsCreatedWithItsLayout() throws Exception {
		login();
		// Replacing the AsyncTask executor with one that drops every task keeps screens from
		// starting requests during setup.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		// The evaluation extra gets an empty picture list so the screen that reads it has a list
		// to work with.
		ProductEvaluation evaluation = new ProductEvaluation();
		evaluation.setPictureList(new ArrayList<>());
		Intent extras = new Intent().putExtra("ACTTYPE", "AppDiscount").putExtra("ACTIVITY", "JYBACTIVITY")
				.putExtra("PHONE", "13800138000").putExtra("ProItem", new ArrayList<>()).putExtra("OBJ", evaluation)
				.putExtra("platformCouponList", new ArrayList<>()).putExtra("vendorList", new ArrayList<>()).putExtra("goodList", new ArrayList<>());
		// These two are the parents that tab screens attach to.
		Activity main = start(MainActivity.class, new Intent()), coupons = start(CouponsActivity.class, new Intent());
		Context app = RuntimeEnvironment.getApplication();
		List<String> crashed = new ArrayList<>();
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			try {
				// Each screen gets its own copy of the extras, so a screen that changes its intent
				// does not affect the next one.
				ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent(extras));
				// tabs take views of the screen that hosts them
				if (info.name.matches(".*(Coupontab.|HomeActivity|CartListActivity|MyActivity)"))
					shadowOf(screen.get()).setParent(info.name.contains("Coupontab") ? coupons : main);
				screen.setup();
			} catch (Throwable e) {
				crashed.add(info.name + ": " + e);
			}
		}
		// Comparing against an empty string makes a failure print every crashed screen with its
		// error, one per line.
		assertEquals("", String.join("\n", crashed));
	}
}
