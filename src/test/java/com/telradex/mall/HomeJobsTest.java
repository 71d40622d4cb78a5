/*
 * Robolectric tests that start the app's start screen against the MallServer set up by MallTest
 * and check the home tab and the screens it opens. Most tests follow the same path: home() builds
 * MainActivity and waits for every home block, byText or a view id picks a row, tap clicks it,
 * next() starts whatever activity that click asked for, and await polls the main looper until the
 * new screen has its data. The list(...) helpers lay a list out on a fixed 480 by 8000 pixel area
 * so rows far down the list exist and can be found. The field main holds the start screen built by
 * the latest home() call.
 */
package com.telradex.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.hardware.*;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telradex.mall.codescan.camera.CameraManager;
import com.telradex.mall.home.*;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.pulldown.PullDownView;
import com.telradex.mall.util.StoragePaths;
import com.telradex.mall.view.AutoScrollViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * Extends MallTest, so each test begins with a freshly started server and a logged-out session.
 */
public class HomeJobsTest extends MallTest {
	/**
	 * Set only by home(); tests that use main.get() or main.pause() must call home() first, or
	 * this is still null.
	 */
	private ActivityController<MainActivity> main;

	/** The home tab of a fresh start, once every block has arrived. */
	private HomeActivity home() {
		// setup() takes the activity through create, start and resume, so its first tab is already
		// showing when this returns.
		main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		// Cast to HomeActivity because the start screen's current tab at launch is expected to be
		// the home tab.
		HomeActivity home = (HomeActivity) main.get().getCurrentActivity();
		// Each check calls list(home) again, which measures and lays the list out anew, so rows
		// bound by replies that came in since the last poll are counted too.
		await("the home blocks", () -> count(list(home), R.id.gg_item_common) == 5 && count(list(home), R.id.gg_item_third3_title) == 1
				&& count(list(home), R.id.gg_item_four4) == 1 && zones(home).getChildCount() == 4 && count(list(home), R.id.imageCircleView) == 2);
		return home;
	}

	/** A screen's list, laid out tall enough to hold every row. */
	static ListView list(Activity a) {
		// Only screens that have a pull_down_view can be passed here; on others findViewById
		// returns null and this throws.
		return list(((PullDownView) a.findViewById(R.id.pull_down_view)).getListView());
	}

	static ListView list(ListView list) {
		// An exact 8000 pixel height lets the ListView build a row for every item instead of only
		// those that fit a normal screen; without measure and layout it has no child rows to
		// search.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		return list;
	}

	/**
	 * Returns null while the row holding the zone block is not yet bound, so callers wait on
	 * home() first.
	 */
	static ViewGroup zones(HomeActivity home) {
		return list(home).findViewById(R.id.gg_item_second_zone);
	}

	static int count(View v, int id) {
		// Counts v itself as well as its descendants, depth first; for example a group with the id
		// that holds two children with the same id gives 3.
		int n = v.getId() == id ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), id);
		return n;
	}

	/** Every text shown under v (the pull-down header left out), one after another. */
	static String shown(View v) {
		// A hidden group hides its whole subtree, even children marked visible. Leaving out the
		// header keeps the refresh prompt's text out of the strings the tests compare.
		if (v.getVisibility() != View.VISIBLE || v.getId() == R.id.head_contentLayout) return "";
		// A TextView ends the descent, since it has no children; two texts "A" and "B" under one
		// group give "A|B|".
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder sb = new StringBuilder();
		// Children are visited in index order, so the string follows the layout order and the
		// tests' expected strings depend on it.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static View byText(View v, String text) {
		// Matches the whole text exactly, not a part of it.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		View found = null;
		// The loop stops at the first match in depth-first order; with no match the result is
		// null, which tap() then cannot handle.
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = byText(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	static View byText(Activity a, String text) {
		// Searches the whole window, so views outside the list, such as the home tab's buttons,
		// are found too.
		return byText(a.getWindow().getDecorView(), text);
	}

	/** Taps v on the given screen and shows the screen it opens, once its list has rows. */
	private static Activity open(Activity from, View v) {
		tap(v);
		// next() fails the test if the tap started no activity.
		Activity a = next(from);
		// Waits for more than one laid-out row, since the opened list fills only after its request
		// answers.
		await("the list of " + a.getClass().getSimpleName(), () -> list(a).getChildCount() > 1);
		return a;
	}

	private static String url(Activity a, int webView) {
		// Null if the WebView has not been asked to load anything yet.
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void savedLoginLogsInAtStart() {
		// Logging in through the login screen saves the account in the preferences.
		login();
		// Clears only the in-memory session; the saved preferences stay, so the start below must
		// log in from them.
		UserSession.getInstance().reset();
		start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		await("the login at start", () -> UserSession.getInstance().isLoggedIn());
		assertEquals("演示用户", UserSession.getInstance().getNickname());
	}

	@Test
	public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
		// External storage is reported as mounted before the app starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the device's package parser reads the downloaded package as signed like the installed app
		Context app = RuntimeEnvironment.getApplication();
		Signature[] signed = {new Signature("0123456789abcdef")};
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;
		// The archive info below is registered for exactly this absolute path, so the downloaded
		// file must land here for the signature check to see it.
		File apk = new File(StoragePaths.apkDir, "mall-1.1.apk");
		PackageInfo archive = new PackageInfo();
		archive.signatures = signed;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// The offer comes only after the update check's reply, so it is polled for.
		await("the update offer", () -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		// Comparing the title tells the download offer apart from any other dialog.
		assertEquals(main.getString(R.string.apk_download_dialogtitle), ((TextView) offer.findViewById(R.id.dailog_view_title)).getText().toString());
		tap(offer.findViewById(R.id.btn_ok));
		// The installer is started only after the download ends, so this waits for it before
		// consuming the intent.
		await("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		// Action, MIME type and file path are joined into one string so a failure shows all three
		// together.
		assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive " + apk.getAbsolutePath(),
				install.getAction() + " " + install.getType() + " " + install.getData().getPath());
		// An APK is a ZIP archive, which begins with the bytes "PK"; ISO-8859-1 maps each byte to
		// one char, so the first two chars are those bytes.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
		// Exactly one notification has been posted during the download.
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	/** The product page's customer service opens the help page, whose hotline link opens the dialer with its number. */
	@Test
	public void customerServicePageOpensFromTheProductPage() {
		HomeActivity home = home();
		// The product's name text is tapped through its clickable row.
		tap(byText(list(home), "星辰手机 Lite"));
		Activity product = next(home);
		tap(byText(product, product.getString(R.string.product_kh)));
		Activity help = next(product);
		// The help screen loads a page from the test server, so its URL begins with the server's
		// address.
		assertEquals(server.url() + "Content/customerService/CustomerService.html", url(help, R.id.webView1));
		WebView page = help.findViewById(R.id.webView1);
		// Hands the link straight to the page's WebViewClient, as a tap on the hotline link would;
		// the client is expected to start the dialer instead of loading it.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4008000000");
		Intent dial = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4008000000", dial.getAction() + " " + dial.getDataString());
	}

	@Test
	public void wechatRefreshBroadcastRegistersTheApp() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Running the main looper delivers the broadcast to its receiver.
		shadowOf(Looper.getMainLooper()).idle();
		// Reads back the app id that the receiver registered through WXAPIFactory.
		assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId);
	}

	@Test
	public void homeShowsEveryBlockALiveSeckillCountdownAndTheCartBadge() {
		// Logs in first so the cart can be added to and its badge shown.
		login();
		HomeActivity home = home();
		String shown = shown(list(home));
		// The seckill title must be followed directly by the first countdown field.
		assertTrue(shown, shown.contains("爆款秒杀|05|"));
		assertTrue(shown, shown.contains("星辰手机 X1 全网通|¥1999.00|纯棉圆领T恤|¥79.00|红富士苹果 5斤装|¥29.90|"));
		// endsWith checks that the last block lists its five products in this order, with nothing
		// after them.
		assertTrue(shown, shown.endsWith("星辰手机 Lite|¥999.00|法式碎花连衣裙|¥199.00|每日坚果礼盒 30袋|¥128.00|麦饭石不粘炒锅 32cm|¥169.00|全棉四件套 1.8米床|¥259.00|"));
		String seconds = text(home, R.id.gg_item_second_sec);
		// Moves the main looper's clock by 2 s; the countdown ticks through main-looper messages,
		// so its seconds text must have changed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals(seconds, text(home, R.id.gg_item_second_sec));
		ImageView picture = list(home).findViewById(R.id.gg_item_common);
		int placeholder = home.getResources().getDrawable(R.drawable.white_bg).getIntrinsicWidth();
		// The image grows wider than the white placeholder only once the picture from the test
		// server has been loaded into the view.
		await("the picture from the stand-in", () -> picture.getDrawable().getIntrinsicWidth() > placeholder);

		tap(byText(list(home), "星辰手机 Lite"));
		Activity product = next(home);
		await("the product", () -> text(product, R.id.product_detail_title).length() > 0);
		tap(product.findViewById(R.id.jrgwcTextView));
		// The cart count is read from the session, which the add-to-cart reply updates.
		await("the cart count", () -> "1".equals(UserSession.getInstance().getCartCount()));
		// A pause and resume of the start screen is the point after which the test expects the
		// cart badge to show the new count.
		main.pause().resume();
		assertTrue(main.get().findViewById(R.id.mainGwc_count).isShown());
		assertEquals("1", text(main.get(), R.id.mainGwc_count));
	}

	@Test
	public void adsOpenTheirScreensWithTheirData() {
		HomeActivity home = home();
		ViewGroup pager = list(home).findViewById(R.id.banner_viewpager);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart give the pager a tap rather than a swipe,
		// so the first banner opens its page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
		assertEquals(server.url() + "Content/ad/spring.html", url(next(home), R.id.home_ada_layout_webView));
		Activity products = open(home, list(home).findViewById(R.id.gg_item_four1));
		// The four1 block lists exactly these two products, in this order.
		assertEquals("星辰手机 X1 全网通|¥1999.00|星辰手机 Lite|¥999.00|", shown(list(products)));
		Activity zone = open(home, list(home).findViewById(R.id.gg_item_four3));
		// The four3 block opens HomeAdMinusActivity rather than a plain product list.
		assertTrue(zone instanceof HomeAdMinusActivity && shown(list(zone)).startsWith("纯棉圆领T恤|¥79.00|法式碎花连衣裙|"));
		Activity window = open(home, list(home).findViewById(R.id.gg_item_four4));
		assertTrue(shown(list(window)).startsWith("星辰手机 Lite|¥999.00|法式碎花连衣裙|"));
	}

	/** The home banner, once the home tab is laid out on a screen tall enough for every row. */
	private static ViewPager banner(HomeActivity home) {
		// Runs 3100 ms of main-looper time, just past one 3 s turn, so the banner has been laid
		// out and any pending turn has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		// Found from the activity, not through list(), so the h2000dp screen set on the test must
		// be tall enough to lay the banner out.
		return home.findViewById(R.id.banner_viewpager);
	}

	/** Whether the banner moves on within its 3 s tick. */
	private static boolean turns(ViewPager pager) {
		int item = pager.getCurrentItem();
		// 3100 ms covers one 3 s tick, so a running banner has moved on by one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		return pager.getCurrentItem() != item;
	}

	/** The banner turns while the home tab is shown, rests while another tab is, and stops for good once a product page opens. */
	@Test
	@Config(qualifiers = "h2000dp")
	public void bannerTurnsOnlyWhileShownAndUntilAProductOpens() {
		// Turned on before the home tab is built, so the banner starts its timer.
		AutoScrollViewPager.autoScrollEnabled = true;
		HomeActivity home = home();
		ViewPager pager = banner(home);
		assertTrue(turns(pager));
		// Switches the start screen to the cart tab; the home banner must then stop.
		main.get().onGwcClick(null);
		assertFalse(turns(pager));
		main.get().onHomeClick(null);
		// Idles again after returning, so the restarted timer runs before the check.
		pager = banner(home);
		assertTrue(turns(pager));
		tap(byText(home, "星辰手机 Lite"));
		Activity product = next(home);
		await("the product", () -> text(product, R.id.product_detail_title).length() > 0);
		// Once the product screen has opened, the banner must stay still even while the home tab
		// remains the current tab.
		assertFalse(turns(pager));
	}

	@Test
	public void seckillPanelOpensTheSessionsWithTheirProducts() {
		HomeActivity home = home();
		tap(list(home).findViewById(R.id.gg_item_second_ms));
		Activity kill = next(home);
		// The third session's title is the last to be filled in, so its text shows the sessions
		// have loaded.
		await("the sessions", () -> text(kill, R.id.home_ms_third).length() > 0);
		assertEquals("爆款秒杀|下场预告|往期秒杀|", text(kill, R.id.home_ms_first) + "|" + text(kill, R.id.home_ms_second) + "|" + text(kill, R.id.home_ms_third) + "|");
		// Takes the first page of the sessions' pager, which holds the first session's products.
		View page = ((ViewGroup) kill.findViewById(R.id.home_ms_viewpager)).getChildAt(0);
		// Waits for exactly two product titles on that page.
		await("the seckill products", () -> count(page, R.id.speckill_item_title) == 2);
		assertTrue(shown(page), shown(page).contains("轻跑运动鞋|¥199.00|") && shown(page).contains("红富士苹果 5斤装|¥29.90|"));
	}

	@Test
	public void saleZonesOpenTheActivityListsAndTheirProducts() {
		HomeActivity home = home();
		// Zone 0 opens a product list; zones 2 and 3 open lists of sale activities.
		Activity zone = open(home, zones(home).getChildAt(0));
		assertEquals("悦声无线蓝牙耳机|¥199.00|65W 快充充电器|¥59.00|编织快充数据线 1.5米|¥19.90|进口香蕉 3斤|¥19.90|", shown(list(zone)));
		Activity discounts = open(home, zones(home).getChildAt(2));
		assertTrue(shown(list(discounts)).startsWith("全场8.5折|优品数码家电旗舰店|"));
		// The first discount activity lists one product at 85 % of its price: 199.00 × 0.85 =
		// 169.15, matching the 8.5折 header.
		assertEquals("悦声无线蓝牙耳机|¥169.15|", shown(list(open(discounts, list(discounts).findViewById(R.id.actlist_item_act_layout)))));
		Activity fullCuts = open(home, zones(home).getChildAt(3));
		assertTrue(shown(list(fullCuts)).startsWith("满100元减10元|优品数码家电旗舰店|"));
		// The full-cut products show their normal prices; the cut is not applied per product.
		assertEquals("65W 快充充电器|¥59.00|编织快充数据线 1.5米|¥19.90|", shown(list(open(fullCuts, list(fullCuts).findViewById(R.id.actlist_item_act_layout)))));
	}

	private static void shake() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Sends one accelerometer reading to every listener on the sensor manager, stamped with
		// the current time.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {20, 3, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		// Runs the main looper so the work the reading starts is carried out before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shakeDrawsPointsUntilTheDrawsAreUsedUp() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Adds an accelerometer so getDefaultSensor finds one when the shake screen registers its
		// listener; without it there is no sensor to listen to.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		login();
		HomeActivity home = home();
		tap(byText(home, "摇一摇"));
		Activity shake = next(home);
		await("the rules", () -> text(shake, R.id.rule_textView).length() > 0);
		// A logged-in user's rules start with the free-draw text.
		assertTrue(text(shake, R.id.rule_textView).startsWith(shake.getString(R.string.rule_free)));
		shake();
		await("the points won", () -> shake.findViewById(R.id.yaoyb_finish_layout).isShown());
		// The first draw wins 20 points.
		assertEquals("20", text(shake, R.id.ybNumberTextView));
		// four more draws at 10 points each use up the five draws, and a sixth shake is refused
		for (int i = 1; i <= 5; i++) {
			tap(byText(shake, shake.getString(R.string.yaoyb_again)));
			// The rules count the draws used so far; waiting for the new count before shaking
			// ensures the next shake is counted against it.
			String used = "已摇次数：" + i;
			await("the rules after " + i + " draws", () -> text(shake, R.id.rule_textView).contains(used));
			shake();
			// After the fifth draw has been used, the shake view no longer comes back, so there is
			// nothing to wait for.
			if (i < 5) await("draw " + (i + 1), () -> shake.findViewById(R.id.yaoyb_relative).isShown());
		}
		// The sixth shake is refused with the used-up message instead of a draw.
		assertEquals(shake.getString(R.string.toast_yaoyb_usedtimes_error), ShadowToast.getTextOfLatestToast());
		assertFalse(shake.findViewById(R.id.yaoyb_relative).isShown());
	}

	/** A camera frame showing the text as a QR code: one luminance byte per pixel. */
	private static byte[] qr(String text) throws Exception {
		// UTF-8 is named so text that is not ASCII encodes and decodes unchanged.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		byte[] frame = new byte[200 * 200];
		// Pixels run row by row: i = 201 is x = 1, y = 1; a dark module becomes 0 and a light one
		// 255.
		for (int i = 0; i < frame.length; i++) frame[i] = (byte) (m.get(i % 200, i / 200) ? 0 : 255);
		return frame;
	}

	@Test
	public void scannerOpensLinksAndShowsOtherText() throws Exception {
		HomeActivity home = home();
		tap(byText(home, "扫一扫"));
		Activity scanner = next(home);
		// A frame with no code leaves the result showing the hint.
		CameraManager.deliver(new byte[200 * 200], 200, 200);
		assertEquals(scanner.getString(R.string.capture_hint), text(scanner, R.id.capture_result));
		// Text that is not a link is shown on the scanner itself.
		CameraManager.deliver(qr("门店编号 A-1024"), 200, 200);
		assertEquals("门店编号 A-1024", text(scanner, R.id.capture_result));
		// A link opens the web page screen with that address.
		CameraManager.deliver(qr(server.url() + "Content/ad/fruit.html"), 200, 200);
		assertEquals(server.url() + "Content/ad/fruit.html", url(next(scanner), R.id.home_ada_layout_webView));
	}
}
