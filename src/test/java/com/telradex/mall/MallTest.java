package com.telradex.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.database.MallDbHelper;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.util.PreferenceStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Base of the app's tests: the back-end stand-in on a free port, the app pointed at it, and waits for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {
	protected static MallServer server;

	/** Each test gets a stand-in freshly seeded from its data file, and a logged-out app. */
	@Before
	public void startServer() {
		server = MallServer.start(0);
		System.setProperty("mall.server", server.url());
		UserSession.getInstance().reset();
		// PreferenceStore keeps the first test's preferences (with a saved password that logs the app in), and
		// MallDbHelper its database (browse records): start empty
		try {
			for (Class<?> single : new Class<?>[] {PreferenceStore.class, MallDbHelper.class}) {
				Field store = single.getDeclaredField("instance");
				store.setAccessible(true);
				store.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (background requests answer meanwhile), or fails after 15 s. */
	protected static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The next activity the given one started, created and shown. */
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			fail("no activity started from " + from.getClass().getSimpleName());
		}
		try {
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs the demo user in through the login screen, as a user would. */
	protected static void login() {
		login(start(LoginActivity.class, new Intent()), "demo");
	}

	/** Logs in on this login screen as user/user123. */
	protected static void login(LoginActivity login, String user) {
		((EditText) login.findViewById(R.id.loginAccountEdit)).setText(user);
		((EditText) login.findViewById(R.id.loginPwdEdit)).setText(user + "123");
		click(login, R.id.login_button);
		// Waits for this login's own reply: a start-up login may have set the flag already, with a session this one ends.
		await("login", () -> login.isFinishing());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps v, or the nearest parent that takes taps (a row's text is tapped through its row). */
	protected static void tap(View v) {
		while (!v.isClickable()) v = (View) v.getParent();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
