/*
 * Drives the app's request classes against a local test server and records what each one hands to
 * its callback, so every assertion reads the list a screen would have received. Each helper wraps
 * one requester around the shared Recorder and goes through reply, which waits for both the result
 * and the finishing hook. The mall.server system property decides where requests actually go. The
 * tests point it at a closed port, at the shared server or at a one-off server, and the expected
 * replies change with it even though the host passed to each request stays the same.
 */
package com.telradex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.telradex.mall.api.EntityService;
import com.telradex.mall.api.FavoriteApi;
import com.telradex.mall.api.ProductDetailRequest;
import com.telradex.mall.api.StatusRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.model.ActivityDeduction;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.CartSummary;
import com.telradex.mall.model.UserSession;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The request layer every job rests on: replies and failures reaching the callback, the session cookie across hosts, the cart's activity parse, the reply wrapper. */
public class PlumbingTest extends MallTest {
	/**
	 * Shared by the recorder and reply: results and "done" markers are appended in arrival order,
	 * and reply reads them by position.
	 */
	private final List<Object> events = new ArrayList<>();
	private final Recorder recorder = new Recorder();
	private final Context context = RuntimeEnvironment.getApplication();

	/** A screen as the requesters see it: each delivered list (or "null"), then "done" when the request ends. */
	private final class Recorder implements ApiCallback, RequestParams {
		/**
		 * A null result is stored as the string "null", so a failed request still leaves exactly
		 * one entry before "done".
		 */
		public void onResult(ArrayList result) { events.add(result == null ? "null" : result); }
		public void dismissDialogs() { events.add("done"); }
	}

	/** Sends a request and returns what reached the callback, checking the finished hook came after it. */
	private Object reply(Runnable request) {
		// The count before the call marks where this request's two entries will land. With four
		// earlier entries, the result is read at index 4 and "done" must sit at index 5.
		int n = events.size();
		request.run();
		await("reply", () -> events.size() >= n + 2);
		assertEquals("done", events.get(n + 1));
		return events.get(n);
	}

	private Object login(String user, String password) {
		Map<String, String> form = new HashMap<>();
		form.put("username", user);
		form.put("password", password);
		// The host given here differs from the hosts the other helpers use, yet the cart test
		// expects the login session to count for those later calls.
		return reply(() -> new ProductDetailRequest(context, recorder, recorder).request("https://www.mall.example/", "ApiHome/Login_Post/", form));
	}

	private ArrayList cart() {
		// Loads the cart through the favourites requester with the cart path. The reply comes back
		// as a raw list whose slots the cart test unpacks by index.
		return (ArrayList) reply(() -> new FavoriteApi(context, recorder, recorder).loadFavorites("http://shop.example/", "ApiShoppingCart/cart"));
	}

	private Object product(String id) {
		Map<String, String> params = new HashMap<>();
		params.put("productId", id);
		return reply(() -> new EntityService(context, recorder, recorder).request("http://www.shop.example/", "ApiProduct/GetDetailProduct/", params));
	}

	@Test
	public void repliesAndNetworkFailuresReachTheCallbackBeforeTheFinishedHook() throws Exception {
		assertEquals(Arrays.asList("用户名或密码错误"), login("demo", "wrong"));
		int closed;
		// Binding port 0 takes a free port, and closing it leaves nothing listening there, so
		// requests sent to it fail to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("mall.server", "http://127.0.0.1:" + closed + "/");
		// A failed connection must still reach the callback as "null" and still be followed by
		// "done"; both the login and the product requester are checked this way.
		assertEquals("null", login("demo", "demo123"));
		assertEquals("null", product("101"));
		// Points back at the shared server; the login that follows succeeds and must leave the
		// session marked as logged in.
		System.setProperty("mall.server", server.url());
		assertEquals(Arrays.asList("登录成功"), login("demo", "demo123"));
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void loginCookiesGoWithLaterCallsAndTheCartReplyFillsItsModels() {
		// Before login the cart reply holds only its status "0", with no summary, shops or items
		// after it.
		assertEquals(Arrays.asList("0"), cart());
		login("demo", "demo123");
		for (String[] line : new String[][] {{"103", "2"}, {"104", "1"}}) {
			Map<String, String> form = new HashMap<>();
			form.put("productId", line[0]);
			form.put("shoppingCartTypeId", "1");
			form.put("addtocart_" + line[0] + ".EnteredQuantity", line[1]);
			// The add-to-cart forms are posted directly, outside the callback path, to yet another
			// host than the login used.
			assertTrue(BaseApi.postForm("http://www.store.example/", "/ApiShoppingCart/AddProductToCart_Details/", form).contains("success"));
		}
		ArrayList cart = cart();
		// Slots of the cart reply: 0 status, 1 summary, 2 list of shops, 3 list of items.
		assertEquals("0", cart.get(0));
		CartSummary summary = (CartSummary) cart.get(1);
		// The total matches the two lines: 2 × 169.15 = 338.30 for the earphones plus 59.00 for
		// the charger gives 397.30, shown both formatted and as a bare number.
		assertEquals("¥397.30 397.30", summary.getTotalText() + " " + summary.getTotal());
		CartShop shop = (CartShop) ((List) cart.get(2)).get(0);
		ActivityDeduction discount = (ActivityDeduction) shop.getPromotionList().get(0);
		// The shop's first promotion covers the two earphones: 59.70 over 2 units is 29.85 off
		// each.
		assertEquals("1 11 2 59.70", shop.getShopId() + " " + discount.getActivityId() + " " + discount.getQuantity() + " " + discount.getAmount());
		CartItem earphones = (CartItem) ((List) cart.get(3)).get(0), charger = (CartItem) ((List) cart.get(3)).get(1);
		assertEquals("103 悦声无线蓝牙耳机 ¥169.15 2 8.5", earphones.getCategoryId() + " " + earphones.getProductName() + " "
				+ earphones.getPrice() + " " + earphones.getQuantity() + " " + earphones.getActivityInfo().getFirstDiscount());
		// The charger carries no activity and is not disabled, so its invalid reason stays null.
		assertEquals("¥59.00 false null", charger.getPrice() + " " + charger.getDisabledFlag() + " " + charger.getInvalidReason());
	}

	@Test
	public void theServiceWrapperAndHtmlEntitiesAreStrippedFromReplies() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to set mall.server.
		HttpServer wrapped = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The JSON sits inside an XML string element and carries named and numeric HTML entities;
		// the expected messages show both layers removed.
		byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">"
				+ "{\"Result\":\"fail\",\"Message\":\"&lt;密码&gt;错误&#8230;&#9312;\"}</string>").getBytes(StandardCharsets.UTF_8);
		wrapped.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			// The length is the UTF-8 byte count, not the character count, because each Chinese
			// character takes several bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		wrapped.start();
		try {
			System.setProperty("mall.server", "http://127.0.0.1:" + wrapped.getAddress().getPort() + "/");
			assertEquals(Arrays.asList("<密码>错误…①"), login("demo", "demo123"));
			// The status requester delivers three entries (a leading "0", the Result value and the
			// cleaned message), where login delivers only the message.
			assertEquals(Arrays.asList("0", "fail", "<密码>错误…①"),
					reply(() -> new StatusRequest(context, recorder, recorder).queryStatusOne("http://www.shop.example/", "ApiOrder/GetOrderStatusById", null)));
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server bound.
			wrapped.stop(0);
		}
	}
}
