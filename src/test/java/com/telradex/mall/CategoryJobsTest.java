/*
 * Covers the category tab and the product search it opens: category groups and children, search
 * paging, pull-to-refresh, sorting, filters and recovery from failed loads. tree() starts a fresh
 * MainActivity on the category tab and waits for its four groups, and search() opens the search
 * screen from the tab's search box. names() waits for a given item count with the progress bar
 * hidden, then reads the names in list order. Network failure comes from pointing the
 * "mall.server" system property at loopback port 1, and setting it back to server.url() restores
 * it.
 */
package com.telradex.mall;

import static com.telradex.mall.HomeJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.telradex.mall.home.ClassificationActivity;
import com.telradex.mall.product.ProductSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CategoryJobsTest extends MallTest {
	/** The category tab of a fresh start, its groups loaded. */
	private static ClassificationActivity tree() {
		MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		click(main, R.id.mainTy);
		ClassificationActivity tree = (ClassificationActivity) main.getCurrentActivity();
		await("the categories", () -> ((ListView) tree.findViewById(R.id.product_classification_grouplistView)).getCount() == 4);
		return tree;
	}

	/** Opens the product search from the category tab's search box. */
	private static ProductSearchActivity search(ClassificationActivity tree) {
		tap(byText(tree, tree.getString(R.string.home_search_hint)));
		return (ProductSearchActivity) next(tree);
	}

	/** The names of the listed products, in order, once a reload has answered. */
	private static String names(ProductSearchActivity search, int n) {
		await(n + " products", () -> search.items.size() == n && !search.findViewById(R.id.progressBar1).isShown());
		return texts(list(search), R.id.listasgrid_item_name);
	}

	static String texts(View v, int id) {
		// Depth-first with the view itself before its children, so texts come out in layout order,
		// each followed by '|'.
		StringBuilder sb = new StringBuilder(v.getId() == id ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i), id));
		return sb.toString();
	}

	/** A finger pulls the list down from its top and lets go. */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// All four events share one time stamp. x stays at 100 while y goes 10 → 900 → 1800, a
		// drag of 1790 pixels from near the top before release.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 1800}, {MotionEvent.ACTION_UP, 1800}})
			list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Search pages, refreshes, and recovers from a failed load and from a failed pull. */
	@Test
	public void searchPagesRefreshesAndRetriesAfterANetworkFailure() {
		ClassificationActivity tree = tree();
		// Port 1 on loopback refuses connections, so the search's first load fails.
		System.setProperty("mall.server", "http://127.0.0.1:1/");
		ProductSearchActivity search = search(tree);
		await("the retry offer", () -> search.findViewById(R.id.id_tv_loadingmsg).isShown());
		assertEquals(search.getString(R.string.load_retry), text(search, R.id.id_tv_loadingmsg));
		System.setProperty("mall.server", server.url());
		tap(search.findViewById(R.id.id_tv_loadingmsg));
		names(search, 20);
		// The footer loads the next page. Splitting with limit 21 leaves the 21st name with its
		// trailing '|', which the expected value includes.
		tap(list(search).findViewById(R.id.pulldown_footer_text));
		assertEquals("编织快充数据线 1.5米|", names(search, 21).split("\\|", 21)[20]);
		// A pull reloads from the first page, so the count drops back to 20.
		pull(list(search));
		names(search, 20);
		System.setProperty("mall.server", "http://127.0.0.1:1/");
		pull(list(search));
		await("the retry offer after a failed pull", () -> search.findViewById(R.id.id_tv_loadingmsg).isShown());
		System.setProperty("mall.server", server.url());
		pull(list(search));
		await("the next pull's products", () -> !search.findViewById(R.id.id_tv_loadingmsg).isShown());
	}

	@Test
	public void categoryTreeListsTheProductsOfACategory() {
		ClassificationActivity tree = tree();
		ListView groups = tree.findViewById(R.id.product_classification_grouplistView);
		assertEquals("数码家电|服饰鞋包|食品生鲜|家居家纺|", shown(list(groups)));
		// Selecting the third group, 食品生鲜, fills the child list.
		groups.performItemClick(groups.getChildAt(2), 2, 2);
		ListView children = list(tree.findViewById(R.id.product_classification_childlistView));
		assertEquals("新鲜水果|新鲜水果|休闲零食|休闲零食|", shown(children));
		tap(byText(children, "休闲零食"));
		ProductSearchActivity search = (ProductSearchActivity) next(tree);
		// The chosen child's name becomes the search field's hint, and its nine products are
		// listed.
		assertEquals("休闲零食", ((EditText) search.findViewById(R.id.product_search_editText)).getHint().toString());
		assertEquals("原味腰果 500g|碳烤夏威夷果 400g|香酥巴旦木 500g|盐焗开心果 300g|混合果干 250g|每日坚果礼盒 30袋|黑糖话梅 200g|手工牛轧糖 300g|麻辣牛肉干 250g|",
				names(search, 9));
	}

	@Test
	public void searchSortsFiltersAndOpensTheProduct() {
		ProductSearchActivity search = search(tree());
		names(search, 20);
		// The sort popup's pj choice reorders the same 20 products.
		tap(search.findViewById(R.id.product_search_sort_text));
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.product_search_popup_pj));
		assertTrue(names(search, 20).startsWith("红富士苹果 5斤装|星辰手机 X1 全网通|星辰手机 Lite|悦声无线蓝牙耳机|"));
		((EditText) search.findViewById(R.id.product_search_editText)).setText("手机");
		tap(search.findViewById(R.id.product_search_button));
		assertEquals("星辰手机 X1 全网通|星辰手机 Lite|65W 快充充电器|编织快充数据线 1.5米|", names(search, 4));
		// The jg button reorders the four keyword results by price.
		tap(search.findViewById(R.id.product_search_jg));
		assertEquals("编织快充数据线 1.5米|65W 快充充电器|星辰手机 Lite|星辰手机 X1 全网通|", names(search, 4));

		DrawerLayout drawer = search.findViewById(R.id.product_search_drawerlayout);
		drawer.openDrawer(Gravity.RIGHT, false);
		((EditText) search.findViewById(R.id.product_search_min_price)).setText("50");
		tap(byText(drawer, search.getString(R.string.diaglog_button_yes)));
		assertEquals("65W 快充充电器|星辰手机 Lite|星辰手机 X1 全网通|", names(search, 3));
		drawer.openDrawer(Gravity.RIGHT, false);
		// Picking 塑料 under 材质 and closing the drawer narrows the list to two products.
		tap(byText(drawer, "材质"));
		tap(byText(list(search.findViewById(R.id.product_search_spec_value_listView)), "塑料"));
		drawer.closeDrawer(Gravity.RIGHT, false);
		assertEquals("65W 快充充电器|星辰手机 Lite|", names(search, 2));

		// Opening the first product passes "104" in the "categoryId" extra.
		tap(list(search).findViewById(R.id.listasgrid_item_name));
		assertEquals("104", shadowOf(search).getNextStartedActivity().getStringExtra("categoryId"));
	}
}
