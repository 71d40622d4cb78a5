/*
 * Checks that the launcher opens on the home tab, that each bottom tab switches the screen the
 * main activity hosts, and that pressing Back from another tab lands on home.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telradex.mall.home.ClassificationActivity;
import com.telradex.mall.home.HomeActivity;
import com.telradex.mall.my.MyActivity;
import com.telradex.mall.shoppingcart.CartListActivity;

import org.junit.Test;

public class StartTest extends MallTest {
	@Test
	public void launcherShowsHomeAndEachTabOpensItsScreen() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		assertTrue(main.getCurrentActivity() instanceof HomeActivity);
		click(main, R.id.mainTy);
		assertTrue(main.getCurrentActivity() instanceof ClassificationActivity);
		click(main, R.id.mainGwc);
		assertTrue(main.getCurrentActivity() instanceof CartListActivity);
		click(main, R.id.mainGrxx);
		assertTrue(main.getCurrentActivity() instanceof MyActivity);
		main.getCurrentActivity().onBackPressed();
		// The return to home is awaited rather than checked at once. Its exact class is then
		// compared, so a subclass of the home screen would not pass.
		await("home tab after going home", () -> main.getCurrentActivity() instanceof HomeActivity);
		assertEquals(HomeActivity.class, main.getCurrentActivity().getClass());
	}
}
