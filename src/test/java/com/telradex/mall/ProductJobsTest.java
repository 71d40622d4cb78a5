/*
 * Walks shopping tasks on the product page the way a user would. Each test opens a product from
 * the home list, then taps, types and waits on views, toasts and started activities. openProduct
 * and find are also used by the shop tests, while start, await, next, click, text and login come
 * from the base test. Waits are tied to visible outcomes such as a filled title, a closed dialog
 * or a toast text, because the page loads and reprices through requests that finish later.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telradex.mall.home.HomeActivity;
import com.telradex.mall.my.BrowseRecordActivity;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.my.MyActivity;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.product.ProductReplayActivity;
import com.telradex.mall.pulldown.PullDownView;
import com.telradex.mall.shoppingcart.ShoppingorderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductJobsTest extends MallTest {
	static final String PHONE = "星辰手机 X1 全网通", LITE = "星辰手机 Lite";

	/** Home tab → the named product's row → its detail page, once loaded. */
	static ProductMainFragment openProduct(String name) {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		HomeActivity home = (HomeActivity) main.getCurrentActivity();
		ListView list = ((PullDownView) home.findViewById(R.id.pull_down_view)).getListView();
		// A one-slot array lets the waiting lambda store the row it found, since a captured local
		// must stay effectively final.
		View[] row = new View[1];
		await("the home row of " + name, () -> {
			// Each try scrolls to every position in turn and lays the list out at 480×2000, so the
			// rows near that position exist as views to search. The loop stops as soon as the name
			// appears, and the whole scan repeats until the adapter has loaded that row.
			for (int i = 0; row[0] == null && i < list.getAdapter().getCount(); i++) {
				list.setSelection(i);
				list.layout(0, 0, 480, 2000);
				row[0] = find(list, name);
			}
			return row[0] != null;
		});
		while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
		row[0].performClick();
		// The screen started by the click is cast to the product page, and its title being filled
		// marks the load as done.
		ProductMainFragment product = (ProductMainFragment) next(home);
		await("the product", () -> text(product, R.id.product_detail_title).length() > 0);
		return product;
	}

	/** The first view under v showing text that contains the given text, or null. */
	static TextView find(View v, String text) {
		// Children are searched depth first before the view itself, so the first match in child
		// order wins. A view that is not a ViewGroup skips the loop.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		// Matching is by substring, so a longer label still matches a shorter query.
		return v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? (TextView) v : null;
	}

	static TextView find(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	/** Taps a value in the spec drawer and waits for the re-priced answer. */
	static void pick(ProductMainFragment p, String value) {
		// The value must already be on screen in the attributes drawer, which the tests open first
		// by clicking the spec row.
		find(p.findViewById(R.id.product_right_menu_Attributes), value).performClick();
		// The wait ends when the latest dialog is no longer showing, which the tests take as the
		// repriced answer having arrived.
		await("the price for " + value, () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void detailShowsPriceSpecsReviewsAndReplies() {
		ProductMainFragment p = openProduct(PHONE);
		assertEquals("¥1999.00", text(p, R.id.product_detail_price));
		assertEquals("¥2299.00", text(p, R.id.product_detail_oldPrice));
		assertEquals("优品数码家电旗舰店", text(p, R.id.product_detail_vendorModel));
		ListView specs = (ListView) p.findViewById(R.id.product_ms_listView);
		// Laying out the list creates its rows so that find can see the spec text.
		specs.layout(0, 0, 480, 2000);
		assertNotNull(find(specs, "金属"));
		// The tab's click handler is invoked directly with a null view; the list fills only after
		// its request returns.
		p.onProCnxhClick(null);
		await("guess you like", () -> ((ListView) p.findViewById(R.id.product_cnxh_listView)).getAdapter().getCount() > 0);
		click(p, R.id.product_detail_pj);
		ListView reviews = (ListView) p.findViewById(R.id.product_pj_listView);
		await("the reviews", () -> find(reviews, "小王") != null);
		// Two parents up from the reviewer's name is that review's row, which holds its
		// reply-count button.
		View wang = (View) find(reviews, "小王").getParent().getParent();
		find(wang, "回复(1)").performClick();
		Activity replay = next(p);
		assertTrue(replay instanceof ProductReplayActivity);
		assertNotNull(find(replay, "感谢您的支持，祝您使用愉快！"));
	}

	@Test
	public void pickingSpecsRepricesAndLimitsTheQuantity() {
		login();
		ProductMainFragment p = openProduct(PHONE);
		click(p, R.id.product_detail_type_layout);
		// Choosing 128GB moves the drawer price to ¥2299.00. Coral red then marks the choice as
		// short of stock, and adding to the cart is refused with the sold-out toast.
		pick(p, "128GB");
		assertEquals("¥2299.00", text(p, R.id.product_right_menu_price));
		pick(p, "珊瑚红");
		assertEquals(View.VISIBLE, p.findViewById(R.id.product_right_menu_stock_no_enough).getVisibility());
		click(p, R.id.jrgwcTextView);
		await("the refusal", () -> "商品已售罄".equals(ShadowToast.getTextOfLatestToast()));
		// Switching back to 64GB restores ¥1999.00 and hides the shortage marker.
		pick(p, "64GB");
		assertEquals("¥1999.00", text(p, R.id.product_right_menu_price));
		assertEquals(View.GONE, p.findViewById(R.id.product_right_menu_stock_no_enough).getVisibility());
		((EditText) p.findViewById(R.id.product_num)).setText("4");
		// Typing 4 already shows the shortage marker, while typing 9 is cut back to 5 in the field
		// itself.
		assertEquals(View.VISIBLE, p.findViewById(R.id.product_right_menu_stock_no_enough).getVisibility());
		((EditText) p.findViewById(R.id.product_num)).setText("9");
		assertEquals("5", text(p, R.id.product_num));
	}

	@Test
	public void addToCartUpdatesTheBadge() {
		login();
		ProductMainFragment p = openProduct(PHONE);
		click(p, R.id.product_detail_type_layout);
		pick(p, "珊瑚红");
		((EditText) p.findViewById(R.id.product_num)).setText("2");
		click(p, R.id.jrgwcTextView);
		// The badge in the page footer counts the two units just added.
		await("the badge", () -> text(p, R.id.product_layout_gwc_count).equals("2"));
		assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyNowLogsInFirstThenOpensTheOrder() {
		ProductMainFragment p = openProduct(PHONE);
		// Without a session, buying starts the login screen instead of an order.
		p.onLjgmClick(null);
		Intent toLogin = shadowOf(p).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		login();
		// Robolectric does not return activity results on its own, so the login's OK result is fed
		// back by hand, which makes the page reload.
		shadowOf(p).receiveResult(toLogin, Activity.RESULT_OK, null);
		await("the reload", () -> p.findViewById(R.id.load_view).getVisibility() == View.GONE);
		// After the reload the spec drawer holds its two children again before buying is tried a
		// second time.
		assertEquals(2, ((ViewGroup) p.findViewById(R.id.product_right_menu_Attributes)).getChildCount());
		p.onLjgmClick(null);
		// The order screen is started only after a request, so the test waits for a started
		// activity before taking it.
		await("the order screen", () -> shadowOf(p).peekNextStartedActivity() != null);
		Activity order = next(p);
		assertTrue(order instanceof ShoppingorderActivity);
		await("the order's item", () -> find(order, PHONE) != null);
	}

	@Test
	public void favouriteTogglesThroughTheWishlist() {
		login();
		ProductMainFragment p = openProduct(PHONE);
		click(p, R.id.sc_linearLayout);
		await("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		click(p, R.id.sc_linearLayout);
		// The wait is only for the toast to change. The exact removal text is then checked by
		// assertion, so a wrong message fails there instead of timing out.
		await("the removal", () -> !"收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheProductToWeChat() {
		// The factory's last request is a static field kept between tests, so clearing it first
		// stops an earlier share from satisfying the wait.
		WXAPIFactory.lastRequest = null;
		ProductMainFragment p = openProduct(LITE);
		click(p, R.id.share_linearLayout);
		click(p, R.id.shareWX_imageView);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 of the share dialog sends to the timeline scene, as the assertion below expects.
		shadowOf(dialog).clickOnItem(0);
		await("the share", () -> WXAPIFactory.lastRequest != null);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(LITE, req.message.title);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("http://www.store.example/download/yingyongbao.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void viewingWhileLoggedInIsKeptInBrowseHistory() {
		login();
		openProduct(LITE);
		// A fresh main screen is started to reach the My tab, and the record must already be
		// stored by the time the history list loads.
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		click(main, R.id.mainGrxx);
		MyActivity my = (MyActivity) main.getCurrentActivity();
		my.onBrowseRecordClick(null);
		Activity history = next(my);
		assertTrue(history instanceof BrowseRecordActivity);
		await("the record", () -> find(history, LITE) != null);
	}

	@Test
	public void tierPricesFollowTheQuantity() {
		ProductMainFragment p = openProduct(LITE);
		// Tiers are written one per line with their bands. Quantity 6 falls in the 5-9 band, so
		// the drawer price becomes ¥969.00.
		assertEquals("1-4每件¥999.00\n5-9每件¥969.00\n超过10每件¥949.00", text(p, R.id.product_right_menu_cx));
		((EditText) p.findViewById(R.id.product_num)).setText("6");
		assertEquals("¥969.00", text(p, R.id.product_right_menu_price));
		ProductMainFragment one = openProduct("每日坚果礼盒 30袋");
		// A product with a single tier shows just one line, starting at quantity 1.
		assertEquals("超过1每件¥128.00", text(one, R.id.product_right_menu_cx));
	}
}
