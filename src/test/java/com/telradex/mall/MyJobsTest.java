/*
 * Robolectric tests for the my tab and the screens it opens: orders, evaluations, after-sale,
 * coupons, wallets, membership, favourites and browse history. Server state is set up through the
 * app's own BaseApi requests (cart, checkout, order list, delivery), with MallServer.advanceOrder
 * moving an order through payment and shipping. Screens are driven through their public handlers
 * or by tapping rows, which row() builds straight from a list's adapter, and checked through each
 * list's items. Requests need a session, so every helper that orders or adds to the cart must run
 * after a login.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.telradex.mall.common.KfActivity;
import com.telradex.mall.database.MallRecordDao;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.my.*;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;
import com.telradex.mall.shop.ShopMainActivity;
import com.telradex.mall.shoppingcart.CheckstandActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my tab's jobs, each from the start screen's tab 4. */
public class MyJobsTest extends MallTest {
	private static String post(String path, Map<String, Object> form) throws Exception {
		// Returns the reply's Entity field as a string; a reply without it throws JSONException.
		return new JSONObject(BaseApi.postForm("http://www.shop.example/", path, form)).getString("Entity");
	}

	private static String addToCart(int productId, int qty) throws Exception {
		Map<String, Object> q = new HashMap<>();
		q.put("productId", productId);
		q.put("shoppingCartTypeId", 1);
		// The quantity key includes the product id: product 301 with quantity 2 sends
		// addtocart_301.EnteredQuantity = 2.
		q.put("addtocart_" + productId + ".EnteredQuantity", qty);
		// The Entity returned is used by placeOrder as the ids of the cart items to check out.
		return post("ApiShoppingCart/AddProductToCart_Details/", q);
	}

	/** Orders one product through the app's own cart and checkout requests; returns the order's id. */
	private static String placeOrder(int productId) throws Exception {
		Map<String, Object> q = new HashMap<>();
		// Checks out only the cart item just added, so earlier cart contents are not ordered.
		q.put("hidShoppingCartItemIds", addToCart(productId, 1));
		q.put("hidShippingAddressId", 1);
		q.put("exchangeNum", 0);
		post("ApiCheckout/ConfirmOrderNew", q);
		// The same map, still holding the checkout fields, is reused as the order list query, now
		// filtered by status 10.
		q.put("orderStatus", "10");
		q.put("commentStatus", "");
		// Takes the first order in the list, the newest one, which is the order just placed.
		return new JSONObject(BaseApi.getRequest("http://www.shop.example/", "ApiOrder/GetOrders", q))
				.getJSONObject("Entity").getJSONArray("DataList").getJSONObject(0).getString("Id");
	}

	/** Paid, then shipped: the bank's and the merchant's steps (the stand-in's hook). */
	private static String advance(String orderId, int steps) {
		for (int i = 0; i < steps; i++) {
			// Each call moves the order one step: the first marks it paid, the second shipped.
			server.advanceOrder(orderId);
		}
		return orderId;
	}

	/** An order paid, shipped and received (the app's own request). */
	private static void completeOrder(int productId) throws Exception {
		Map<String, Object> q = new HashMap<>();
		// Two steps give a shipped order, which can then be marked as delivered.
		q.put("orderId", advance(placeOrder(productId), 2));
		BaseApi.getRequest("http://www.shop.example/", "ApiOrder/SetAsDelivered", q);
	}

	/** Tab 4 of the start screen; the demo user logged in if asked, with an order for each product given (newest first). */
	private static MyActivity myTab(boolean login, int... products) throws Exception {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		if (login) {
			// The login must come before the orders below, as those requests need the session.
			login();
		}
		for (int p : products) {
			placeOrder(p);
		}
		click(main, R.id.mainGrxx);
		// Clicking mainGrxx makes the my tab the start screen's current activity.
		return (MyActivity) main.getCurrentActivity();
	}

	/** Logs in on the login screen that `from` opened, as user/user123; returns the screen the login then opens. */
	private static Activity loginAs(Activity from, String user) {
		// Fails with a ClassCastException if the screen from opened anything but the login screen.
		LoginActivity login = (LoginActivity) next(from);
		login(login, user);
		// The login screen itself starts the screen that asked for it, so the next activity
		// started from it is returned.
		return next(login);
	}

	private static MyOrderActivity myOrders(int... products) throws Exception {
		MyActivity my = myTab(true, products);
		click(my, R.id.myorderlayout);
		MyOrderActivity orders = (MyOrderActivity) next(my);
		// Waits until every order placed has reached the list.
		await("orders", () -> orders.items.size() == products.length);
		return orders;
	}

	/** Row i of a list as its adapter builds it. */
	private static View row(PullDownActivity list, int i) {
		// Built with no reused view and no parent, so the row is new and reflects the item as it
		// is now.
		View row = list.adapter.getView(i, null, null);
		// Attached to a throwaway parent, as a row in a list would be, so tap() can climb from a
		// child to the row.
		new FrameLayout(list).addView(row);
		return row;
	}

	private static OrderInfo order(MyOrderActivity orders, int i) {
		return (OrderInfo) orders.items.get(i);
	}

	private static void confirmDialog() {
		// Taps OK on the newest dialog; throws if no dialog has been shown.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
	}

	/** The screen `from` has opened, checked to be of the given type. */
	private static Intent opened(Activity from, Class<?> type) {
		// The screen may be started only after a reply, so the start is polled before it is
		// consumed.
		await("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static boolean shown(Activity a, int id) {
		// Checks only the view's own flag, not whether its parents are shown.
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A tab of a TabActivity, created through its activity manager (the tab host does not create it here). */
	private static Activity tab(TabActivity host, String tag) {
		// Starts the activity named by the tab's content intent under the tab's tag, then returns
		// that activity.
		host.getLocalActivityManager().startActivity(tag, shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent());
		return host.getLocalActivityManager().getActivity(tag);
	}

	private static int records(Activity a, String account) {
		// Counts the browse records saved locally for the account, by an equality match on
		// userAccount.
		return new MallRecordDao(a).countRecords("BROWERECORD_TABLE", new String[] {"userAccount"}, new String[] {"="}, new String[] {account});
	}

	private static void viewProduct(String id) {
		// Opening the product screen with a product id is how these tests record a view of that
		// product.
		start(ProductMainFragment.class, new Intent().putExtra("categoryId", id));
	}

	@Test
	public void myTabShowsCountsAndOrderBadges() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// The login comes after the start screen is built, so its tab shows the logged-in state.
		login();
		placeOrder(102);
		placeOrder(303);
		placeOrder(402);
		// Orders 102, 303 and 402 stay unpaid; 104 is paid and 401 paid and shipped.
		advance(placeOrder(104), 1);
		advance(placeOrder(401), 2);
		completeOrder(103);
		// Two of product 301 in the cart give a cart count of 2.
		addToCart(301, 2);
		viewProduct("102");
		await("browse record", () -> records(main, "demo") == 1);
		click(main, R.id.mainGrxx);
		Activity my = main.getCurrentActivity();
		// Worked badge string "3212": 3 unpaid orders, 2 paid or shipped ones awaiting receipt, 1
		// completed one awaiting evaluation, and the cart count 2.
		await("badges", () -> (text(my, R.id.myorder_waitpay_count) + text(my, R.id.myorder_waitreceive_count)
				+ text(my, R.id.myorder_waitevaluate_count) + text(main, R.id.mainGwc_count)).equals("3212"));
		assertEquals("演示用户", text(my, R.id.user_nickname));
		assertEquals("1|1|1", text(my, R.id.my_gzbe_textView) + "|" + text(my, R.id.my_gzdp_textView) + "|" + text(my, R.id.my_zj_textView));
	}

	@Test
	public void myOrdersPayConfirmReceiptDeleteAndOpen() throws Exception {
		// Newest first: index 0 is the order for 104, index 1 the one for 102.
		MyOrderActivity orders = myOrders(102, 104);
		String pending = order(orders, 1).getOrderId();
		advance(order(orders, 0).getOrderId(), 2);
		// Reloads the list so the shipped status reaches the items.
		orders.onRefresh();
		await("shipped", () -> order(orders, 0).getStatus().equals("Shipped"));
		tap(row(orders, 1).findViewById(R.id.qzf));
		// The unpaid order's pay button opens the checkout screen.
		opened(orders, CheckstandActivity.class);
		// Confirming receipt on the shipped order needs the dialog's OK.
		tap(row(orders, 0).findViewById(R.id.image_qrsh));
		confirmDialog();
		await("received", () -> order(orders, 0).getStatus().equals("Complete"));
		tap(row(orders, 0).findViewById(R.id.delete));
		confirmDialog();
		// Deleting the completed order leaves only the unpaid one.
		await("deleted", () -> orders.items.size() == 1);
		// The row's top part opens the shop; the rest of the row opens the order detail.
		tap(row(orders, 0).findViewById(R.id.myorder_item_toplayout));
		opened(orders, ShopMainActivity.class);
		tap(row(orders, 0).findViewById(R.id.myorder_item));
		OrderFinishActivity detail = (OrderFinishActivity) next(orders);
		// The detail screen shows the id of the unpaid order, the only one left.
		await("detail", () -> text(detail, R.id.lock_orderid).equals(pending));
	}

	@Test
	public void orderDetailPayConfirmReceiptCancelAndDelete() throws Exception {
		MyOrderActivity orders = myOrders(102, 104);
		String id = order(orders, 1).getOrderId();
		tap(row(orders, 1).findViewById(R.id.myorder_item));
		OrderFinishActivity detail = (OrderFinishActivity) next(orders);
		await("detail", () -> text(detail, R.id.lock_orderid).equals(id));
		// The unpaid order for 102 shows its consignee and its price.
		assertEquals("张三|¥999.00", text(detail, R.id.order_name) + "|" + text(detail, R.id.realmoney));
		tap(detail.findViewById(R.id.btn_qzf));
		Intent pay = opened(detail, CheckstandActivity.class);
		// The server marks the order paid before the result comes back, as a payment would.
		advance(id, 1);
		// Feeds the checkout screen's result back so the detail screen reloads the order.
		shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, null);
		await("paid", () -> shown(detail, R.id.waitReceiver_RelativeLayout));
		tap(detail.findViewById(R.id.image_qrsh));
		confirmDialog();
		// A paid order cannot be confirmed as received until it has been shipped; the server's
		// refusal shows as a toast.
		await("refused before shipping", () -> "商家尚未发货，暂不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
		advance(id, 1);
		tap(detail.findViewById(R.id.image_qrsh));
		confirmDialog();
		// Once shipped, confirming receipt completes the order.
		await("received", () -> shown(detail, R.id.finish_RelativeLayout));

		tap(row(orders, 0).findViewById(R.id.myorder_item));
		OrderFinishActivity other = (OrderFinishActivity) next(orders);
		await("other", () -> text(other, R.id.lock_orderid).length() > 0);
		// The other, unpaid order (104) is cancelled here and then deleted.
		tap(other.findViewById(R.id.btn_qxdd));
		confirmDialog();
		await("cancelled", () -> shown(other, R.id.zcgm_RelativeLayout));
		tap(other.findViewById(R.id.order_delete));
		confirmDialog();
		await("deleted", () -> other.isFinishing());
		// The detail screen reports the deletion to its caller through RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
	}

	/** The device's media provider as far as a camera intent needs it: a scanned file keeps its own address. */
	public static final class Media extends ContentProvider {
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Returns a file address for the path passed in; the other methods below return empty
			// results.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void evaluationWithRatingTextAndPhotoThenViewIt() throws Exception {
		// Registered at the media store's authority before the camera flow, which looks the taken
		// photo up there.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		MyActivity my = myTab(true);
		completeOrder(103);
		click(my, R.id.myorder_waitevaluate);
		MyOrderActivity orders = (MyOrderActivity) next(my);
		await("order to evaluate", () -> orders.items.size() == 1);
		tap(row(orders, 0).findViewById(R.id.pjsd));
		EvaluationList list = (EvaluationList) next(orders);
		await("products to evaluate", () -> list.items.size() == 1);
		tap(row(list, 0).findViewById(R.id.evaluation_list_item));
		// Peeked, not consumed, so the same intent can be answered later when the evaluation has
		// been sent.
		Intent opened = shadowOf(list).peekNextStartedActivity();
		EvaluationActivity write = (EvaluationActivity) next(list);
		// Committing with no text is refused with the empty-content toast.
		write.onCommitClick(null);
		assertEquals(write.getString(R.string.toast_pj_content_null), ShadowToast.getTextOfLatestToast());
		((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) write.findViewById(R.id.edit_content)).setText("音质很好");
		write.onAddPicClick(null);
		// Item 0 of the picture dialog takes a photo with the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(write).getNextStartedActivity();
		// Writes a small JPEG to the output address the camera intent asked for, as the camera
		// would.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// RESULT_OK tells the evaluation screen that its photo file is now ready.
		shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
		write.onCommitClick(null);
		await("submitted", () -> write.isFinishing());
		// Returning RESULT_OK to the list makes it reload the product's status.
		shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
		// Status "3" is the value the evaluated product is expected to have.
		await("evaluated", () -> "3".equals(((ProductEvaluation) list.items.get(0)).getStatus()));
		tap(row(list, 0).findViewById(R.id.evaluation_list_item));
		EvaluationDetailActivity view = (EvaluationDetailActivity) next(list);
		assertEquals("音质很好", text(view, R.id.evlauation_content));
		assertEquals(4f, ((RatingBar) view.findViewById(R.id.evlauation_ratingBar)).getRating(), 0f);
		// The one photo taken is shown in the evaluation's image area.
		assertEquals(1, ((ViewGroup) view.findViewById(R.id.addImageLayout)).getChildCount());
	}

	/** A gallery pick that comes back without a picture does not stop the evaluation from being sent. */
	@Test
	public void evaluationAfterAnEmptyGalleryPick() {
		login();
		// An empty ProductEvaluation is enough for the screen to accept text and send it.
		EvaluationActivity write = start(EvaluationActivity.class, new Intent().putExtra("OBJ", new ProductEvaluation()));
		((EditText) write.findViewById(R.id.edit_content)).setText("音质很好");
		write.onAddPicClick(null);
		// Item 1 opens the gallery; its result below carries no data, so there is no picture.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK, null);
		write.onCommitClick(null);
		// Any toast shows that the send reached the server and got an answer.
		await("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void afterSaleFromMyTabAfterLogin() throws Exception {
		// Not logged in, so the after-sale entry first opens the login screen.
		MyActivity my = myTab(false);
		click(my, R.id.myorder_aftersale);
		AfterSaleActivity afterSale = (AfterSaleActivity) loginAs(my, "demo");
		// The completed order is made after the login, as its requests need the session.
		completeOrder(103);
		// Refreshes by hand, since the order was completed after the screen loaded its list.
		afterSale.onRefresh();
		await("completed orders", () -> afterSale.items.size() == 1);
		tap(row(afterSale, 0).findViewById(R.id.text_sqsh));
		// Applying for after-sale opens KfActivity.
		opened(afterSale, KfActivity.class);
	}

	@Test
	public void couponsCollectOneThenUnusedUsedExpiredTabs() throws Exception {
		MyActivity my = myTab(true);
		click(my, R.id.yhj);
		MyCoupon coupons = (MyCoupon) next(my);
		// Tab activities are not created by the tab host here, so each tab is started through
		// tab().
		WaitGetCoupon open = (WaitGetCoupon) tab(coupons, "tab01");
		await("coupons to collect", () -> open.items.size() == 4);
		tap(row(open, 0).findViewById(R.id.couponlayout));
		await("collected", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		tap(row(open, 0).findViewById(R.id.couponlayout));
		// A second try on the same coupon is refused because of the one-per-person limit.
		await("limit", () -> "您已领取过该优惠券，每人限领1张".equals(ShadowToast.getTextOfLatestToast()));
		NotUseCoupon unused = (NotUseCoupon) tab(coupons, "tab02"), expired = (NotUseCoupon) tab(coupons, "tab04");
		// Both tabs load on their own, so one await checks the counts of both.
		await("unused and expired", () -> unused.items.size() == 2 && expired.items.size() == 1);
		NotUseCoupon used = (NotUseCoupon) tab(coupons, "tab03");
		// With no used coupons the tab shows the default empty-list message.
		await("no used coupons", () -> text(used, R.id.id_tv_loadingmsg).equals(used.getString(R.string.no_data_default)));
	}

	@Test
	public void walletGoldSilverAndReferralFees() throws Exception {
		MyActivity my = myTab(true);
		Runnable[] opens = {() -> my.onJybClick(null), () -> my.onYybClick(null), () -> my.onFxClick(null)};
		// Each entry pairs a row count with the total shown: 1 row totalling 50, 2 rows totalling
		// 120, and 2 rows totalling 35.50.
		String[] rowsAndTotals = {"1 50", "2 120", "2 35.50"};
		for (int i = 0; i < opens.length; i++) {
			opens[i].run();
			MyWallectActivity wallet = (MyWallectActivity) next(my);
			// Copied into a local so the lambda can capture it, since i changes.
			String rowsAndTotal = rowsAndTotals[i];
			await("wallet " + rowsAndTotal, () -> (wallet.items.size() + " " + text(wallet, R.id.mywallet_total)).equals(rowsAndTotal));
		}
	}

	@Test
	public void memberCentreLevelAndProgress() throws Exception {
		MyActivity my = myTab(true);
		my.onHyzxClick(null);
		HyzxActivity member = (HyzxActivity) next(my);
		await("level", () -> text(member, R.id.hyzx_jb).equals("普通会员"));
		// Progress is shown as current points over the points the level needs.
		assertEquals("320/500", text(member, R.id.hyzx_progressBar_text));
	}

	@Test
	public void enterpriseCustomerIsShownAsEnterpriseMember() throws Exception {
		MyActivity my = myTab(false);
		my.onHyzxClick(null);
		// The company account is logged in through the login screen that the member screen opened.
		HyzxActivity member = (HyzxActivity) loginAs(my, "company");
		await("level", () -> text(member, R.id.hyzx_jb).equals("企业会员"));
		// An enterprise member has no progress bar, so its layout is hidden but keeps its space.
		assertEquals(View.INVISIBLE, member.findViewById(R.id.hyzx_progressBar_layout).getVisibility());
	}

	/** A long press removes a favourite product or shop, or a browse record; letting go of it does not also open the product. */
	@Test
	public void favouritesRemoveProductAndShopAndBrowseHistory() throws Exception {
		MyActivity my = myTab(true);
		my.onCollectProductClick(null);
		FoucsManagerActivity focus = (FoucsManagerActivity) next(my);
		CollectionProductActivity products = (CollectionProductActivity) tab(focus, "read");
		await("favourite products", () -> products.items.size() == 1);
		tap(row(products, 0).findViewById(R.id.product_item_layout));
		// Opening the product adds one browse record for the account.
		next(products);
		await("browse record", () -> records(my, "demo") == 1);
		// shown as its tab host would, so that touches reach it
		((ViewGroup) focus.findViewById(android.R.id.tabcontent)).addView(products.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
		View item = products.findViewById(R.id.product_item_layout);
		long t = SystemClock.uptimeMillis();
		item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Holding the press down for 1 s lets the long-press handler run before the finger is
		// lifted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		item.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Lifting after a long press must not also open the product screen.
		assertNull(shadowOf(products).getNextStartedActivity());
		confirmDialog();
		await("product removed", () -> products.items.isEmpty());
		CollectionShopActivity shops = (CollectionShopActivity) tab(focus, "noread");
		await("favourite shops", () -> shops.items.size() == 1);
		// performLongClick runs the long-press handler straight away, without touch events.
		row(shops, 0).findViewById(R.id.shop_favorite_layout).performLongClick();
		confirmDialog();
		await("shop removed", () -> shops.items.isEmpty());
		my.onBrowseRecordClick(null);
		BrowseRecordActivity history = (BrowseRecordActivity) next(my);
		// The browse records are read locally, so the list is filled without waiting.
		assertEquals(1, history.items.size());
		row(history, 0).findViewById(R.id.product_item_layout).performLongClick();
		confirmDialog();
		await("record deleted", () -> history.items.isEmpty() && records(my, "demo") == 0);
	}

	@Test
	public void clearingBrowseHistoryKeepsOtherAccountsRecords() throws Exception {
		MyActivity my = myTab(false);
		my.onBrowseRecordClick(null);
		// Logged in as company, whose view of 102 is recorded under that account.
		loginAs(my, "company");
		viewProduct("102");
		// Logging in as demo ends the company session, so the next two views count for demo.
		login();
		viewProduct("103");
		viewProduct("104");
		await("records", () -> records(my, "company") == 1 && records(my, "demo") == 2);
		my.onBrowseRecordClick(null);
		BrowseRecordActivity history = (BrowseRecordActivity) next(my);
		assertEquals(2, history.items.size());
		click(history, R.id.ivTitleBarSubmit);
		confirmDialog();
		// The clear acts on local records, so the counts are read without waiting: demo's list and
		// records are empty while company's single record stays.
		assertEquals("0 0 1", history.items.size() + " " + records(my, "demo") + " " + records(my, "company"));
	}
}
