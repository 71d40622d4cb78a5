/*
 * Drives the cart tab and the address screens under Robolectric against the local mall server,
 * setting up server state through the app's own HTTP helper rather than the UI. call() posts a
 * form and insists on a "success" result, and addToCart() builds the product page's form on top of
 * it. rows() and texts() force a list to lay out so its row views can be read and tapped in order.
 * follow() and checkout() chain screens by launching the next started intent and keep the
 * ActivityController, so a test can pause and resume a screen to make it reload. Tests that need a
 * cart call login() before adding to it.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.shoppingcart.CartListActivity;
import com.telradex.mall.shoppingcart.SelectAddressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab and the address screens, against the stand-in. */
public class CartJobsTest extends MallTest {
	/**
	 * List ids read by rows() and texts(): the cart's expandable list and the address list.
	 */
	static final int CART = R.id.expandableCartListView, ADDR = R.id.addresslistview;

	/** A request of the app's own HTTP helper, with the session's cookie; "k=v" pairs as the form. */
	static JSONObject call(String path, String... form) throws Exception {
		HashMap<String, String> map = new HashMap<>();
		// Each pair splits at its first '=', so "a=b=c" sends key a with value "b=c". A pair with
		// no '=' throws, and a repeated key keeps its last value.
		for (String kv : form) map.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
		// The raw reply is parsed as one JSON object, so a reply that is not JSON fails here with
		// a JSONException.
		JSONObject reply = new JSONObject(BaseApi.postForm(server.url(), path, map));
		// The whole reply is the failure message, so a refused request shows the server's own
		// answer.
		assertEquals(reply.toString(), "success", reply.getString("Result"));
		return reply;
	}

	/** What the product page sends on "add to cart"; attrs as "{ProductAttributeId}_{control}={valueId}". */
	static void addToCart(int product, int qty, String... attrs) throws Exception {
		// Three fixed fields plus one per attribute; e.g. product 101 with "1_1=1012" sends
		// product_attribute_101_1_1=1012 next to addtocart_101.EnteredQuantity=qty.
		String[] form = new String[3 + attrs.length];
		form[0] = "productId=" + product;
		form[1] = "shoppingCartTypeId=1";
		form[2] = "addtocart_" + product + ".EnteredQuantity=" + qty;
		for (int i = 0; i < attrs.length; i++) form[3 + i] = "product_attribute_" + product + "_" + attrs[i];
		call("ApiShoppingCart/AddProductToCart_Details", form);
	}

	static CartListActivity cartTab() {
		// Each call starts a fresh MainActivity and switches to the cart tab, so the tab loads the
		// cart as the server holds it at that moment.
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		click(main, R.id.mainGwc);
		// The cast fails if the tab shown after the click is not the cart.
		return (CartListActivity) main.getCurrentActivity();
	}

	/** The views with this id in the rows of a list, laid out top to bottom. */
	static List<View> rows(Activity a, int listId, int id) {
		AbsListView list = a.findViewById(listId);
		// A list creates child views only once measured and laid out. A fixed 480×4000 pass makes
		// every row that fits in 4000 pixels exist; rows below that are not returned.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		List<View> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows without the id, such as shop headers or recommendation rows, are skipped, so an
			// index into the result counts only rows holding that view, not list positions.
			View v = list.getChildAt(i).findViewById(id);
			if (v != null) out.add(v);
		}
		return out;
	}

	static String texts(Activity a, int listId, int id) {
		StringBuilder sb = new StringBuilder();
		// Each text is followed by '|', so two rows give "a|b|" and no rows give an empty string;
		// tests compare against these directly.
		for (View v : rows(a, listId, id)) sb.append(((TextView) v).getText()).append('|');
		return sb.toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the view holding this text (or its clickable parent), as a layout's onClick row. */
	static void clickText(Activity a, int stringId) {
		ArrayList<View> found = new ArrayList<>();
		// Searches the whole window for views showing the string resource's text. If none is
		// found, get(0) throws IndexOutOfBoundsException.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
		tap(found.get(0));
	}

	/** Like next(), keeping the controller (to pause and resume the screen). */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> follow(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, so each started screen can be followed once;
		// with none started, in is null and the next line throws.
		Intent in = shadowOf(from).getNextStartedActivity();
		// setup() runs the activity through create, start and resume, and idling the main looper
		// then lets posted work finish before the caller reads views.
		ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(in.getComponent().getClassName()), in).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/** Cart tab → 结算 → the order confirmation, loaded. */
	static ActivityController<Activity> checkout() throws Exception {
		CartListActivity cart = cartTab();
		// The cart must show its rows before 结算 is tapped. The order screen counts as loaded only
		// once both the amount and the receiver's name are non-empty.
		await("cart rows", () -> !rows(cart, CART, R.id.title).isEmpty());
		click(cart, R.id.jiesuan);
		ActivityController<Activity> order = follow(cart);
		await("order screen", () -> !text(order.get(), R.id.ordernum_jine).isEmpty() && !text(order.get(), R.id.order_name).isEmpty());
		return order;
	}

	@Test
	public void cartTabShowsShopsItemsTotalsAndRecommendations() throws Exception {
		CartListActivity out = cartTab();
		// Before login the cart has recommendation rows but no item titles, and the checkout bar
		// stays hidden.
		await("recommendations", () -> !texts(out, CART, R.id.liketext11).isEmpty());
		assertEquals("", texts(out, CART, R.id.title));
		assertEquals(View.GONE, out.findViewById(R.id.Relative_jiesuan).getVisibility());

		login();
		addToCart(102, 1);
		addToCart(202, 1);
		CartListActivity cart = cartTab();
		// With one each of 102 and 202, rows come grouped under their two shops, and the total
		// 1198.00 is the sum of the two prices.
		await("cart", () -> texts(cart, CART, R.id.title).equals("星辰手机 Lite|法式碎花连衣裙|"));
		assertEquals("优品数码家电旗舰店|潮流服饰专营店|", texts(cart, CART, R.id.dianming));
		assertEquals("合计:¥1198.00", text(cart, R.id.cart_heji));
	}

	@Test
	public void selectionAndQuantitiesAreRecalculatedByTheServer() throws Exception {
		login();
		addToCart(102, 2);
		addToCart(202, 1);
		CartListActivity cart = cartTab();
		// 2197.00 is 2×999 + 199. Unticking 202 leaves 1998.00, and the plus button raises 102 to
		// 3 for 2997.00; each figure is awaited as the server's recalculated reply.
		await("cart", () -> text(cart, R.id.cart_heji).equals("合计:¥2197.00"));
		tap(rows(cart, CART, R.id.checkBox).get(1));
		await("202 unticked", () -> text(cart, R.id.cart_heji).equals("合计:¥1998.00"));
		tap(rows(cart, CART, R.id.add).get(0));
		await("plus", () -> texts(cart, CART, R.id.count).equals("3|1|") && text(cart, R.id.cart_heji).equals("合计:¥2997.00"));
		tap(rows(cart, CART, R.id.count).get(0));
		Dialog count = ShadowDialog.getLatestDialog();
		((EditText) count.findViewById(R.id.editcount)).setText("5");
		// Typing 5 in the count dialog gives 4845.00, which is 5×969 rather than 5×999, since 202
		// stays unticked.
		tap(count.findViewById(R.id.btn_ok));
		await("5 at the tier price", () -> texts(cart, CART, R.id.count).equals("5|1|") && text(cart, R.id.cart_heji).equals("合计:¥4845.00"));
		// Each reply rebuilds the recommendation pages: the old ones go, one page view per page stays.
		ViewGroup pager = (ViewGroup) rows(cart, CART, R.id.mpager).get(0);
		HashSet<String> pages = new HashSet<>();
		for (int i = 0; i < pager.getChildCount(); i++) pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.liketext11)).getText().toString());
		// A duplicate page text would make the set smaller than the child count.
		assertEquals(pager.getChildCount(), pages.size());
	}

	/** Limit type "2" caps by the attribute stock (3 for this colour and size), not the product's whole stock (31), also for a number too large to type. */
	@Test
	public void quantityCapFollowsTheLimitType() throws Exception {
		login();
		// The quantity added, 3, already equals the attribute stock, so the row starts at the cap.
		addToCart(101, 3, "1_1=1012", "3_2=1013");
		CartListActivity cart = cartTab();
		// The loading view's visibility is the sign of a pending request, which is why the check
		// right after the plus tap shows that no request was sent.
		await("cart", () -> texts(cart, CART, R.id.count).equals("3|") && cart.findViewById(R.id.load_view).getVisibility() == View.GONE);
		tap(rows(cart, CART, R.id.add).get(0));
		assertEquals("nothing sent at the cap", View.GONE, cart.findViewById(R.id.load_view).getVisibility());
		tap(rows(cart, CART, R.id.count).get(0));
		Dialog count = ShadowDialog.getLatestDialog();
		// The dialog's own plus button also stays at 3.
		tap(count.findViewById(R.id.image_jia));
		assertEquals("3", ((EditText) count.findViewById(R.id.editcount)).getText().toString());
		((EditText) count.findViewById(R.id.editcount)).setText("99999999999");
		assertEquals("3", ((EditText) count.findViewById(R.id.editcount)).getText().toString());
	}

	/** Tapping 结算 a second time passes the order screen the same freight as the first time. */
	@Test
	public void checkoutAgainPassesTheSameFreight() throws Exception {
		login();
		addToCart(104, 1);
		CartListActivity cart = cartTab();
		await("cart rows", () -> !rows(cart, CART, R.id.title).isEmpty());
		click(cart, R.id.jiesuan);
		assertEquals("10.00", shadowOf(cart).getNextStartedActivity().getStringExtra("Freight"));
		click(cart, R.id.jiesuan);
		// Each getNextStartedActivity call takes the next intent, so this reads the second tap's
		// intent, not the first one again.
		assertEquals("10.00", shadowOf(cart).getNextStartedActivity().getStringExtra("Freight"));
	}

	@Test
	public void editModeDeletesAndMovesToFavourites() throws Exception {
		login();
		addToCart(102, 1);
		addToCart(104, 1);
		addToCart(202, 1);
		CartListActivity cart = cartTab();
		// With three items the first ticked row is 星辰手机 Lite; deleting it after the confirmation
		// leaves the other two.
		await("cart", () -> rows(cart, CART, R.id.title).size() == 3);
		click(cart, R.id.relative_bianji);
		click(cart, R.id.bj_delete);
		// Delete with nothing ticked only shows a toast and opens no dialog.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		tap(rows(cart, CART, R.id.checkBox).get(0));
		click(cart, R.id.bj_delete);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(cart.getString(R.string.diaglog_cartlist_del), ((TextView) confirm.findViewById(R.id.dailog_view_title)).getText().toString());
		tap(confirm.findViewById(R.id.btn_ok));
		await("deleted", () -> texts(cart, CART, R.id.title).equals("65W 快充充电器|法式碎花连衣裙|"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The second remaining row is 法式碎花连衣裙. Moving it to favourites removes it from the cart,
		// and the server's wishlist must then list it.
		tap(rows(cart, CART, R.id.checkBox).get(1));
		click(cart, R.id.bj_guanzhu);
		await("moved", () -> texts(cart, CART, R.id.title).equals("65W 快充充电器|"));
		assertTrue(call("ApiShoppingCart/Wishlist").toString().contains("法式碎花连衣裙"));
	}

	@Test
	public void addressesFromOrderConfirmation() throws Exception {
		login();
		addToCart(104, 1);
		ActivityController<Activity> order = checkout();
		Activity o = order.get();
		assertEquals("张三", text(o, R.id.order_name));
		click(o, R.id.addaddress);
		// peek leaves the for-result intent queued so follow() can still launch it, while the
		// request is kept to route the list's result back afterwards.
		Intent request = shadowOf(o).peekNextStartedActivityForResult().intent;
		ActivityController<Activity> list = follow(o);
		Activity addresses = list.get();
		await("list", () -> texts(addresses, ADDR, R.id.item_adress).equals("广东省广州市天河区石牌街道天河路100号1栋101室|"));

		click(addresses, R.id.createbtn);
		Activity create = next(addresses);
		click(create, R.id.addresslayout);
		pickRegion(create, next(create), "广东省", "深圳市", "南山区", "粤海街道");
		type(create, R.id.create_name, "李四");
		type(create, R.id.create_phone, "13912345678");
		type(create, R.id.create_address, "科技园1号");
		type(create, R.id.creat_youbian, "518000");
		click(create, R.id.btn_sava);
		await("saved", create::isFinishing);
		// The list reloads on resume, which is how it shows the address the create screen saved.
		list.pause().resume();
		await("two", () -> rows(addresses, ADDR, R.id.item_name_phone).size() == 2);

		// Ticking the new address's default box clears the old one's. The old one, still first, is
		// then deleted through its confirmation dialog.
		tap(rows(addresses, ADDR, R.id.checkdefault).get(1));
		await("new default", () -> !((CheckBox) rows(addresses, ADDR, R.id.checkdefault).get(0)).isChecked());
		tap(rows(addresses, ADDR, R.id.delect).get(0));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		await("deleted", () -> texts(addresses, ADDR, R.id.item_adress).equals("广东省深圳市南山区粤海街道科技园1号|"));
		// The server must agree: one address is left, 李四, marked as the default.
		JSONObject held = call("ApiCustomer/Addresses").getJSONObject("Entity").getJSONArray("Addresses").getJSONObject(0);
		assertEquals("李四 true", held.getString("Name") + " " + held.getBoolean("IsDefaultShippingAddress"));

		// Tapping a row sets the list's result, and receiveResult hands it to the order screen as
		// if the list had returned, which changes the receiver name.
		tap(rows(addresses, ADDR, R.id.item_RelativeLayout).get(0));
		shadowOf(o).receiveResult(request, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("李四", text(o, R.id.order_name));
	}

	/** Taps the named row on each level of the region picker and hands its result to the edit screen. */
	private static void pickRegion(Activity create, Activity picker, String... names) {
		for (String name : names) {
			// Each level loads its rows asynchronously, so the name is awaited before it is
			// clicked.
			await(name, () -> texts(picker, R.id.citylistview, R.id.text_cityname).contains(name + "|"));
			List<View> rows = rows(picker, R.id.citylistview, R.id.text_cityname);
			AbsListView list = picker.findViewById(R.id.citylistview);
			for (int i = 0; i < rows.size(); i++) {
				// performItemClick runs the list's item listener as a real tap would, passing the
				// row's index as both position and id.
				if (((TextView) rows.get(i)).getText().toString().equals(name)) list.performItemClick(list.getChildAt(i), i, i);
			}
			// Idling lets the next level's load start before the next name is awaited.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The picker's result is delivered to the edit screen under an intent naming
		// SelectAddressActivity. The city field then shows the four names joined with no
		// separator.
		shadowOf(create).receiveResult(new Intent(create, SelectAddressActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(String.join("", names), text(create, R.id.create_city));
	}

	/** From user info (my tab): the edit screen's field checks in their order, and the region picker's retry. */
	@Test
	public void addressFieldChecksAndRegionRetry() throws Exception {
		login();
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		click(main, R.id.mainGrxx);
		click(main.getCurrentActivity(), R.id.user_setting_layout);
		Activity info = next(main.getCurrentActivity());
		clickText(info, R.string.userinfo_address);
		Activity addresses = next(info);
		click(addresses, R.id.createbtn);
		Activity create = next(addresses);
		// Each step is name, phone, landline and expected toast; null leaves a field as earlier
		// steps typed it, while the landline is set every time. Run in order, each step clears the
		// previous complaint and reaches the next check: empty name, empty phone, a rejected
		// phone, the landline 12345, then the missing region.
		String[][] steps = {{null, null, "", "收货人姓名不能为空!"}, {"李四", null, "", "手机号码不能为空!"}, {null, "15412345678", "", "手机号码格式不对!"},
				{null, "13912345678", "12345", "电话号码格式不对!"}, {null, null, "", "所在地区不能为空!"}};
		for (String[] step : steps) {
			if (step[0] != null) type(create, R.id.create_name, step[0]);
			if (step[1] != null) type(create, R.id.create_phone, step[1]);
			type(create, R.id.create_mob, step[2]);
			click(create, R.id.btn_sava);
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}

		int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
		// With the server stopped, the picker's first load fails and offers a retry. The server
		// then restarts on the same port so the same URL answers again.
		server.stop();
		click(create, R.id.addresslayout);
		Activity picker = next(create);
		await("retry shown", () -> picker.findViewById(R.id.id_tv_loadingmsg).getVisibility() == View.VISIBLE);
		server = mallserver.MallServer.start(port);
		click(picker, R.id.id_tv_loadingmsg);
		await("provinces after retry", () -> texts(picker, R.id.citylistview, R.id.text_cityname).contains("广东省|"));
		pickRegion(create, picker, "广东省", "广州市", "越秀区", "北京街道");
		// With the region set, saving reaches the street check, and after that the postcode check
		// rejects 012345.
		click(create, R.id.btn_sava);
		assertEquals("详细地址不能为空!", ShadowToast.getTextOfLatestToast());
		type(create, R.id.create_address, "北京路1号");
		type(create, R.id.creat_youbian, "012345");
		click(create, R.id.btn_sava);
		assertEquals("邮政编码格式不对!", ShadowToast.getTextOfLatestToast());
	}
}
