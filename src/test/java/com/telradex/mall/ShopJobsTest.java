/*
 * Exercises the shop screens reached from the phone's product page: the shop's home, its category
 * popup, its detail page, following, and its searchable product grid. openShop builds on the
 * product tests' helpers, and names reads the grid by view id so that orderings and filters can be
 * compared as one string. Results that the search screen normally gets back from the keyword and
 * category pickers are handed to it through Robolectric's receiveResult.
 */
package com.telradex.mall;

import static com.telradex.mall.ProductJobsTest.find;
import static com.telradex.mall.ProductJobsTest.openProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownView;
import com.telradex.mall.shop.ShopCategoryActivity;
import com.telradex.mall.shop.ShopDetailActivity;
import com.telradex.mall.shop.ShopMainActivity;
import com.telradex.mall.shop.ShopSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopJobsTest extends MallTest {
	/** Home → the phone → its shop row → the shop's home, once loaded. */
	static ShopMainActivity openShop() {
		ProductMainFragment p = openProduct(ProductJobsTest.PHONE);
		// Tapping the shop row on the product page starts the shop's home, and the wait is on its
		// name being filled.
		click(p, R.id.product_detail_shop_layout);
		ShopMainActivity shop = (ShopMainActivity) next(p);
		await("the shop", () -> text(shop, R.id.shop_name).length() > 0);
		return shop;
	}

	/** The product names the grid shows, in order, each followed by a space. */
	static String names(ShopSearchActivity search) {
		ListView grid = ((PullDownView) search.findViewById(R.id.pull_down_view)).getListView();
		// A 4000-pixel-high layout makes rows further down exist as views to read.
		grid.layout(0, 0, 480, 4000);
		return names(grid, new StringBuilder()).toString();
	}

	static StringBuilder names(View v, StringBuilder sb) {
		// Pre-order walk: a matching view is appended before its children are visited, so names
		// follow view order and the string always ends with a space, which the exact comparisons
		// below include.
		if (v.getId() == R.id.listasgrid_item_name) sb.append(((TextView) v).getText()).append(' ');
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) names(((ViewGroup) v).getChildAt(i), sb);
		return sb;
	}

	@Test
	public void shopHomeShowsHeaderCategoriesAndDetail() {
		ShopMainActivity shop = openShop();
		assertEquals("优品数码家电旗舰店", text(shop, R.id.shop_name));
		// The check uses startsWith because the follower view may carry more than the bare number;
		// 1280 is the count before any follow.
		assertTrue(text(shop, R.id.shop_foucs_number).startsWith("1280"));
		assertEquals("6", text(shop, R.id.shop_qbsp));
		shop.onShopHotClick(null);
		await("the categories", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.shopp_hot_classification_listview);
		list.layout(0, 0, 480, 2000);
		// The list is laid out first so that child 2 exists; picking the third category opens a
		// filtered search screen.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShopSearchActivity search = (ShopSearchActivity) next(shop);
		await("the category's products", () -> find(search, "悦声无线蓝牙耳机") != null);
		// The Lite phone must be absent, which shows the category filter was applied and not just
		// the full listing.
		assertNull(find(search, "星辰手机 Lite"));
		shop.onShopDetailClick(null);
		ShopDetailActivity detail = (ShopDetailActivity) next(shop);
		assertEquals("400-800-0001", text(detail, R.id.shop_sjdh));
		// Only the shape of the opening date is checked: four, two and two digits joined by
		// hyphens.
		assertTrue(text(detail, R.id.shop_kdsj).matches("\\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void followLogsInFirstThenTogglesOnShopAndDetail() {
		ShopMainActivity shop = openShop();
		// Following without a session starts login instead of changing the count.
		click(shop, R.id.shop_foucs_imageView);
		Intent toLogin = shadowOf(shop).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		login();
		shadowOf(shop).receiveResult(toLogin, Activity.RESULT_OK, null);
		await("the reload", () -> shop.findViewById(R.id.load_view).getVisibility() == android.view.View.GONE);
		click(shop, R.id.shop_foucs_imageView);
		// A successful follow raises the count from 1280 to 1281.
		await("the follow", () -> text(shop, R.id.shop_foucs_number).startsWith("1281"));
		shop.onShopDetailClick(null);
		ShopDetailActivity detail = (ShopDetailActivity) next(shop);
		click(detail, R.id.shop_foucs_imageView);
		// Unfollowing from the detail page brings the count back to 1280.
		await("the unfollow", () -> text(detail, R.id.shop_foucs_number).startsWith("1280"));
		ShopMainActivity again = openShop();
		// A freshly opened shop also shows 1280, so the unfollow holds beyond the detail screen.
		assertTrue(text(again, R.id.shop_foucs_number).startsWith("1280"));
	}

	@Test
	public void productListSortsSearchesAndFiltersByCategory() {
		ShopMainActivity shop = openShop();
		shop.onProductClick(null);
		ShopSearchActivity search = (ShopSearchActivity) next(shop);
		await("the products", () -> names(search).contains("星辰手机 Lite"));
		search.onSearchJgClick(null);
		// Sorting by price puts the cheapest product, the braided cable, first.
		await("the cheapest first", () -> names(search).startsWith("编织快充数据线"));
		search.onSearchClick(null);
		Activity edit = next(search);
		((EditText) edit.findViewById(R.id.shop_searchEditText)).setText("星辰");
		click(edit, R.id.ivTitleBarSubmit);
		// The search screen is given the editor's result together with the same intent it used to
		// start the editor.
		shadowOf(search).receiveResult(shadowOf(search).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		// Only the two names containing the keyword remain, in this order.
		await("the keyword's products", () -> names(search).equals("星辰手机 Lite 星辰手机 X1 全网通 "));
		search.onClickRight(null);
		ShopCategoryActivity category = (ShopCategoryActivity) next(search);
		ExpandableListView tree = (ExpandableListView) category.findViewById(R.id.shop_search_expandableListView);
		// More than two groups must be loaded before group 2 can be expanded.
		await("the shop's categories", () -> tree.getCount() > 2);
		tree.expandGroup(2);
		tree.layout(0, 0, 480, 4000);
		View charging = (View) find(tree, "充电").getParent();
		// The row is the parent of the category label; clicking it finishes the picker with the
		// chosen category as its result.
		tree.performItemClick(charging, tree.getPositionForView(charging), 0);
		assertTrue(category.isFinishing());
		shadowOf(search).receiveResult(shadowOf(search).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(category).getResultIntent());
		// Only the two charging products remain once the category is applied.
		await("the category's products", () -> names(search).equals("编织快充数据线 1.5米 65W 快充充电器 "));
	}
}
