/*
 * Exercises the order confirmation screen, its coupon screen and the checkstand, then checks the
 * placed orders through the server's order API. Tests reach the order screen by checkout() from
 * the cart tests and place the order with submit(), which waits for the screen to finish and for
 * the success toast. The coupon screen is a TabHost whose tabs are started by hand through its
 * LocalActivityManager. Leaving it pauses and resumes the order screen so that screen reads the
 * coupon choice again.
 */
package com.telradex.mall;

import static com.telradex.mall.CartJobsTest.addToCart;
import static com.telradex.mall.CartJobsTest.call;
import static com.telradex.mall.CartJobsTest.checkout;
import static com.telradex.mall.CartJobsTest.clickText;
import static com.telradex.mall.CartJobsTest.follow;
import static com.telradex.mall.CartJobsTest.rows;
import static com.telradex.mall.CartJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telradex.mall.shoppingcart.CheckstandActivity;
import com.telradex.mall.shoppingcart.WebViewActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order confirmation, coupons and payment, against the stand-in. */
public class CheckoutJobsTest extends MallTest {
	private static void submit(Activity order) {
		click(order, R.id.tjdd);
		await("order placed", order::isFinishing);
		assertEquals("订单提交成功!", ShadowToast.getTextOfLatestToast());
	}

	/** The coupon screen's tab, once the screen is opened from the order. */
	private static Activity couponTab(ActivityController<Activity> order, String tag) throws Exception {
		click(order.get(), R.id.yhj_layout);
		return startTab(next(order.get()), tag);
	}

	/**
	 * A tab of the coupon screen, created through its LocalActivityManager (Robolectric's TabHost creates none). The back
	 * button serves the tab created last, or the one switched to since.
	 */
	private static Activity startTab(Activity coupons, String tag) throws Exception {
		TabHost host = coupons.findViewById(R.id.tabhost);
		// Reads TabHost's private mLocalActivityManager by reflection. The tab's content intent is
		// then started in it under the tag, and the started activity is returned.
		Field f = TabHost.class.getDeclaredField("mLocalActivityManager");
		f.setAccessible(true);
		LocalActivityManager tabs = (LocalActivityManager) f.get(host);
		tabs.startActivity(tag, shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent());
		return tabs.getActivity(tag);
	}

	/** The coupon screen's back button: the tab stores its choice, the screen closes, the order screen resumes. */
	private static void leaveCoupons(ActivityController<Activity> order, Activity tab) {
		// The click lets the tab store its choice. The parent is then finished explicitly, and
		// resuming the order screen makes it show the new discount.
		click(tab.getParent(), R.id.leftback);
		tab.getParent().finish();
		order.pause().resume();
	}

	private static int background(View v) {
		// The drawable resource the background was built from tells grey, chosen and free coupons
		// apart.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void confirmationWithPickupCouponYuanBaoAndInvoiceOpensCheckstand() throws Exception {
		login();
		addToCart(102, 2);
		addToCart(301, 1);
		ActivityController<Activity> order = checkout();
		Activity o = order.get();
		// 102 twice and 301 once make 2027.90 across two shops, with 12.0 freight.
		assertEquals("¥2027.90 ¥12.0", text(o, R.id.ordernum_jine) + " " + text(o, R.id.ordernum_yunfei));
		assertEquals("优品数码家电旗舰店|鲜果食品馆|", texts(o, R.id.listViewProduct, R.id.shopname));
		// Ticking the first shop's box allows pickup, and the pickup dialog's second item is the
		// store. Ticking the second shop's box too brings the freight to 0.
		tap(rows(o, R.id.listViewProduct, R.id.myCheckBox).get(0));
		TextView pickup = (TextView) rows(o, R.id.listViewProduct, R.id.shopAddress).get(0);
		tap(pickup);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals("深圳市南山区科技园优品门店", pickup.getText().toString());
		tap(rows(o, R.id.listViewProduct, R.id.myCheckBox).get(1));
		assertEquals("¥0.0", text(o, R.id.ordernum_yunfei));
		((EditText) rows(o, R.id.listViewProduct, R.id.edit_message).get(0)).setText("工作日自提");
		tap(rows(o, R.id.listViewProduct, R.id.RelativeLayout_product).get(0));
		// The product row opens a screen counting the 2 units of 102.
		assertEquals("共2件", text(next(o), R.id.text_count));

		Activity shopCoupons = couponTab(order, "tab2");
		tap(rows(shopCoupons, R.id.expandableListView1, R.id.couponlayout).get(0));
		leaveCoupons(order, shopCoupons);
		// A 20 shop coupon and 8 yuan bao take 2027.90 down to 1999.90.
		assertEquals("-¥20.0", text(o, R.id.yhmoney));
		tap((View) o.findViewById(R.id.ybmoneyTextView).getParent());
		Dialog yuanBao = ShadowDialog.getLatestDialog();
		((EditText) yuanBao.findViewById(R.id.editcount)).setText("8");
		tap(yuanBao.findViewById(R.id.btn_ok));
		assertTrue(text(o, R.id.order_realpay), text(o, R.id.order_realpay).endsWith("1999.90"));
		click(o, R.id.isneedvoteCheckbox);
		submit(o);
		assertEquals(CheckstandActivity.class, next(o).getClass());

		// There is one order per shop, and their totals must add up to the 1999.90 paid. The
		// second listed order is the first shop's and holds the pickup store, the invoice and the
		// 20.00 coupon.
		JSONArray orders = call("ApiOrder/GetOrders").getJSONObject("Entity").getJSONArray("DataList");
		BigDecimal paid = new BigDecimal(orders.getJSONObject(0).getString("OrderTotal")).add(new BigDecimal(orders.getJSONObject(1).getString("OrderTotal")));
		assertEquals("1999.90", paid.toPlainString());
		String shop1 = orders.getJSONObject(1).getString("Id");
		String detail = call("ApiOrder/GetOrderModelById", "orderId=" + shop1).getJSONObject("Entity").toString();
		assertTrue(detail, detail.contains("深圳市南山区科技园优品门店") && detail.contains("需要发票") && detail.contains("\"CouponTotalPrice\":\"20.00\""));
	}

	/**
	 * Platform coupons: one rule at a time; "every 100 off 5" coupons stack while the total less the coupons taken still
	 * meets the minimum; the choice is shown again on reopening and kept by the back button after a look at the shop
	 * tab; the next order does not resend used coupons.
	 */
	@Test
	public void couponRules() throws Exception {
		login();
		// One coupon of rule 1 and three of rule 2 make the four rows of the platform tab.
		call("ApiCoupon/ImmediatelyReceive", "ruleId=1");
		for (int i = 0; i < 3; i++) call("ApiCoupon/ImmediatelyReceive", "ruleId=2");
		addToCart(104, 2);
		ActivityController<Activity> order = checkout();
		assertEquals("¥108.00", text(order.get(), R.id.ordernum_jine));
		Activity platform = couponTab(order, "tab1");
		tap(rows(platform, R.id.listView1, R.id.couponlayout).get(1));
		int[] shown = new int[4];
		// Choosing row 1 greys out row 0, the coupon of the other rule, while rows 2 and 3 stay
		// free.
		for (int i = 0; i < 4; i++) shown[i] = background(rows(platform, R.id.listView1, R.id.couponlayout).get(i));
		int grey = R.drawable.coupon_h, chosen = R.drawable.coupon_select, free = R.drawable.image_couponaback;
		assertEquals(Arrays.toString(new int[] {grey, chosen, free, free}), Arrays.toString(shown));
		// Row 2 is accepted because 108 − 5 = 103 still meets 100. Row 3 is refused because 108 −
		// 10 = 98 does not, and row 0 is refused as the other rule, leaving −10.
		for (int i : new int[] {2, 3, 0}) tap(rows(platform, R.id.listView1, R.id.couponlayout).get(i));
		leaveCoupons(order, platform);
		assertEquals("third (108 - 10 < 100) and other rule refused", "-¥10.0", text(order.get(), R.id.yhmoney));

		platform = couponTab(order, "tab1");
		// Turning row 1 off and row 3 on keeps two coupons of the same rule. Visiting tab2 and
		// switching back makes the back button serve tab1 again.
		for (int i : new int[] {1, 3}) tap(rows(platform, R.id.listView1, R.id.couponlayout).get(i));
		startTab(platform.getParent(), "tab2");
		((TabHost) platform.getParent().findViewById(R.id.tabhost)).setCurrentTabByTag("tab1");
		leaveCoupons(order, platform);
		assertEquals("reopened with the saved rule: one off, another of the same rule on", "-¥10.0", text(order.get(), R.id.yhmoney));
		assertTrue(text(order.get(), R.id.order_realpay).endsWith("108.00"));
		submit(order.get());

		// A second order from a fresh cart must also be placed successfully.
		addToCart(104, 2);
		submit(checkout().get());
	}

	@Test
	public void weChatPayStaysUnpaidAndBankPayOpensTheServersPage() throws Exception {
		login();
		addToCart(104, 1);
		Activity o = checkout().get();
		submit(o);
		ActivityController<Activity> checkstand = follow(o);
		Activity stand = checkstand.get();
		// lastRequest is a static field of WXAPIFactory. Clearing it first means the wait can see
		// only this tap's request.
		WXAPIFactory.lastRequest = null;
		clickText(stand, R.string.pay_weixin);
		await("pay request handed to WeChat", () -> WXAPIFactory.lastRequest != null);
		assertTrue(((PayReq) WXAPIFactory.lastRequest).prepayId.startsWith("wx"));
		// Resuming the checkstand shows the diaglog_pay dialog, while the server still holds the
		// order as Pending.
		checkstand.pause().resume();
		Dialog paid = ShadowDialog.getLatestDialog();
		assertEquals(stand.getString(R.string.diaglog_pay), ((TextView) paid.findViewById(R.id.dailog_view_title)).getText().toString());
		assertEquals("Pending", call("ApiOrder/GetOrders").getJSONObject("Entity").getJSONArray("DataList").getJSONObject(0).getString("OrderStatusId"));
		tap(paid.findViewById(R.id.btn_cancel));

		// The bank option opens a web screen that loads the server's AbcPay page with a
		// transaction parameter.
		clickText(stand, R.string.pay_kuaijie);
		await("bank page", () -> shadowOf(stand).peekNextStartedActivity() != null);
		Activity web = next(stand);
		assertEquals(WebViewActivity.class, web.getClass());
		assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl().contains("Pay/AbcPay?tx="));
	}
}
