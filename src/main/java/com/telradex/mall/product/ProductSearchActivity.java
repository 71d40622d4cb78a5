/*
 * Two-column product list that can be searched, sorted and filtered, built on PullDownActivity,
 * which supplies params, page, items, adapter, emptyView, pullDownView and loadMode. Each change
 * of keyword, sort or filter calls restartLoad. loadData records the filter in filterKey and sends
 * every parameter. onDataLoaded splits a leading spec list off the reply, builds the drawer's spec
 * lists once per search and adds the page's products. The drawer adapters and popup listeners work
 * on this activity's package-private fields.
 */
package com.telradex.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.ProductDetailService;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.SpecItem;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

/**
 * 商品搜索列表：按分类（"categoryId"，"hint"为分类名）或关键字搜索商品，可排序，
 * 在右侧抽屉中按价格区间和规格值筛选，分页加载，点击打开商品详情。
 */
public class ProductSearchActivity extends PullDownActivity implements
		ItemSelectListener, DrawerLayout.DrawerListener {

	/**
	 * 排序编号，作为"orderBy"发送：0综合、16人气、18评价（这三项在排序弹窗中），17销量，10/11价格从低到高/从高到低
	 */
	int currentType = 0;

	/**
	 * These fields are package-private so the adapters and click listener classes in this package
	 * that receive this activity can reach them.
	 */
	DrawerLayout drawerLayout;
	PopupWindow popupWindow;
	ImageView arrowView;
	TextView specNameView;
	SpecItemAdapter specItemAdapter;
	SpecAttValueAdapter specAttValueAdapter;
	/** 每个规格一项，记录该规格已选的值 */
	ArrayList<SpecItem> selectedItems = new ArrayList<SpecItem>();
	/** 当前点开的规格的值（第一项为“全部”） */
	ArrayList<SpecItem> filteredItems = new ArrayList<SpecItem>();
	/** 搜索结果带回的全部规格值 */
	ArrayList<SpecItem> allSpecItems = new ArrayList<SpecItem>();
	/** 当前点开的规格在selectedItems中的位置，-1为未点开 */
	int selectedIndex = -1;

	/**
	 * null when the screen is opened without a category; loadData then sends "0".
	 */
	private String categoryId;
	/**
	 * Starts empty so the first load has no keyword; only onSearchClick changes it.
	 */
	private String searchKeyWord = "";
	/** 上次请求所用的筛选条件，抽屉关闭时据此判断是否需要重新加载 */
	private String filterKey = "";
	private EditText searchEdit;
	private EditText minPriceEdit;
	private EditText maxPriceEdit;
	private View sortLayout;
	private TextView sortText;
	private TextView salesText;
	private TextView priceText;
	private ImageView priceArrow;
	private ApiRequester requester;

	@Override
	protected final int getLayoutId() {
		return R.layout.product_search_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getIntent().getStringExtra("categoryId");

		searchEdit = (EditText) findViewById(R.id.product_search_editText);
		// The category name is shown only as a hint; the actual keyword is read from the edit text
		// when the user searches.
		if (getIntent().getStringExtra("hint") != null) {
			searchEdit.setHint(getIntent().getStringExtra("hint"));
		}
		sortLayout = findViewById(R.id.product_search_sort_layout);
		sortText = (TextView) findViewById(R.id.product_search_sort_text);
		arrowView = (ImageView) findViewById(R.id.product_search_sort_imageView);
		salesText = (TextView) findViewById(R.id.product_search_xl);
		priceText = (TextView) findViewById(R.id.product_search_jg);
		priceArrow = (ImageView) findViewById(R.id.product_search_jg_imageView);

		drawerLayout = (DrawerLayout) findViewById(R.id.product_search_drawerlayout);
		// Listening for the close lets a drawer that is swiped shut without the OK button still
		// apply a changed filter.
		drawerLayout.setDrawerListener(this);
		minPriceEdit = (EditText) findViewById(R.id.product_search_min_price);
		maxPriceEdit = (EditText) findViewById(R.id.product_search_max_price);
		specNameView = (TextView) findViewById(R.id.product_search_spec_name);
		specItemAdapter = new SpecItemAdapter(this, this);
		// Each adapter is bound to one of the activity's own lists, so those lists must be changed
		// in place with clear and add, never replaced.
		specItemAdapter.setItems(selectedItems);
		((ListView) findViewById(R.id.product_search_spec_listView)).setAdapter(specItemAdapter);
		specAttValueAdapter = new SpecAttValueAdapter(this, this);
		specAttValueAdapter.setItems(filteredItems);
		((ListView) findViewById(R.id.product_search_spec_value_listView)).setAdapter(specAttValueAdapter);

		// The first load has no keyword, sort 0 and empty filters.
		restartLoad();
	}

	@Override
	protected final void initTitleBar() {
		// loadData 通过它发送请求，必须在第一次加载前创建
		requester = new ProductDetailService(this, this, this);
	}

	@Override
	protected final void initAdapter() {
		// adapter is the field inherited from PullDownActivity; it is cast back to
		// ListAsGridAdapter wherever its own methods are needed.
		adapter = new ListAsGridAdapter(this);
		((ListAsGridAdapter) adapter).useTwoColumns();
		((ListAsGridAdapter) adapter).setItemClickListener(this);
	}

	@Override
	protected final void loadData() {
		// Recorded before sending so applyFilter compares later edits with what this request used;
		// for example, typing only a max price of 100 and picking value 12 gives "0|100|12".
		filterKey = getFilterKey();
		// params is reused between requests, and each key is put again every time, so old values
		// are overwritten.
		params.put("shopId", "0");
		params.put("categoryId", categoryId != null ? categoryId : "0");
		// page is advanced in onDataLoaded, and only when a page returns products.
		params.put("pageNumber", page);
		// Must stay equal to the 20 that onDataLoaded uses to detect the last page.
		params.put("pageSize", 20);
		params.put("minPrice", getPrice(minPriceEdit));
		params.put("maxPrice", getPrice(maxPriceEdit));
		// orderBy is sent as a string, for example "10" for price from low to high.
		params.put("orderBy", currentType + "");
		params.put("searchKeyWord", searchKeyWord);
		params.put("subSearchKeyWord", "");
		params.put("specAttributes", getSpecAttributes());
		requester.request("http://www.mall.example/", "ApiProduct/GetSearchProducts/", params);
	}

	/**
	 * 价格框为空时发送0（不限）
	 */
	private String getPrice(EditText editText) {
		// Only length is tested, so a price made only of spaces counts as filled and is sent as
		// typed.
		return editText.getText().length() > 0 ? editText.getText().toString() : "0";
	}

	/**
	 * 已选规格值的id，以逗号分隔，例如"12,15"
	 */
	private String getSpecAttributes() {
		String specAttributes = "";
		// Specs with no chosen value are skipped, and an empty result means no spec filter.
		for (int i = 0; i < selectedItems.size(); i++) {
			if (selectedItems.get(i).getSelectedValueId() != null) {
				// The comma is added only once the string already has an id, so ids 12 then 15
				// give "12,15", not ",12,15".
				specAttributes += (specAttributes.length() > 0 ? "," : "")
						+ selectedItems.get(i).getSelectedValueId();
			}
		}
		return specAttributes;
	}

	private String getFilterKey() {
		// The | separators keep the three parts apart; with nothing set the key is "0|0|".
		return getPrice(minPriceEdit) + "|" + getPrice(maxPriceEdit) + "|" + getSpecAttributes();
	}

	@Override
	public final void onDataLoaded(ArrayList items) {
		// null is a failed request; finishLoad ends the pull-down state and leaves the list as it
		// was.
		if (items == null) {
			emptyView.showRetry();
			finishLoad();
			return;
		}
		// 第一项为本次搜索的规格列表，首次取到时建立筛选项
		if (items.size() > 0 && items.get(0) instanceof ArrayList) {
			ArrayList specs = (ArrayList) items.remove(0);
			// Specs are built only while allSpecItems is empty, which is true on the first reply
			// after onCreate or clearSpecs, so later pages and sort or filter reloads keep the
			// user's choices.
			if (allSpecItems.isEmpty()) {
				initSpecs(specs);
			}
		}
		// The empty message is only for the first page; an empty later page keeps the products
		// already shown.
		if (items.size() == 0 && page == 1) {
			emptyView.showMessage(getString(R.string.no_data_product_default));
		} else {
			emptyView.hide();
		}
		// A first-page reply replaces the list, and the footer is added again if an earlier short
		// page removed it.
		if (page == 1) {
			this.items.clear();
			if (pullDownView.getListView().getFooterViewsCount() == 0) {
				pullDownView.addFooter();
				pullDownView.showLoadingFooter();
			}
		}
		// page advances only when products came back, so an empty page leaves the next request on
		// the same page number.
		if (!items.isEmpty()) {
			page++;
		}
		// 不足一页（20条）即为最后一页
		if (items.size() < 20) {
			pullDownView.removeFooter();
			pullDownView.showMoreFooter();
		}
		this.items.addAll(items);
		((ListAsGridAdapter) adapter).setItems(this.items);
		if (loadMode == "more") {
			pullDownView.finishLoading();
		}
		if (loadMode == "refresh") {
			pullDownView.finishRefresh();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * allSpecItems保存每个规格值；selectedItems按规格id各建一项，用于记录所选的值
	 */
	private void initSpecs(ArrayList specs) {
		// Values that share a spec id add only one row; for example, (color, red), (color, blue)
		// and (size, L) give three allSpecItems entries but two selectedItems rows, color and
		// size.
		for (int i = 0; i < specs.size(); i++) {
			SpecItem item = (SpecItem) specs.get(i);
			allSpecItems.add(item);
			boolean found = false;
			for (int j = 0; j < selectedItems.size(); j++) {
				// getSpecId must not be null here, or equals throws.
				if (selectedItems.get(j).getSpecId().equals(item.getSpecId())) {
					found = true;
				}
			}
			if (!found) {
				// Only the id and name are copied, so the selection row is a separate object from
				// the value entries kept in allSpecItems.
				SpecItem spec = new SpecItem();
				spec.setSpecId(item.getSpecId());
				spec.setSpecName(item.getSpecName());
				selectedItems.add(spec);
			}
		}
		specItemAdapter.notifyDataSetChanged();
	}

	/**
	 * 换了关键字后规格随结果重建，已选的规格值清空
	 */
	private void clearSpecs() {
		// The three lists and selectedIndex return to their starting state, so the next reply
		// rebuilds the specs through the allSpecItems-empty check.
		allSpecItems.clear();
		selectedItems.clear();
		filteredItems.clear();
		selectedIndex = -1;
		specNameView.setText("");
		specItemAdapter.notifyDataSetChanged();
		specAttValueAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemSelected(int position) {
		Intent intent = new Intent();
		intent.setClass(this, ProductMainFragment.class);
		// 商品id以"categoryId"传递
		intent.putExtra("categoryId", ((ProductSummary) items.get(position)).getProductId());
		startActivity(intent);
	}

	public void onSearchClick(View v) {
		// The keyword is trimmed, so one made only of spaces becomes an empty search.
		searchKeyWord = searchEdit.getText().toString().trim();
		// Clearing first means the old spec selections are not sent with the new keyword.
		clearSpecs();
		restartLoad();
	}

	/**
	 * 打开排序弹窗（综合、人气、评价），弹窗打开时箭头朝上
	 */
	public void onSortClick(View v) {
		// Built on first use and then reused. It fills the screen, so a tap beside the options
		// lands on the popup's own layout, whose listener closes it.
		if (popupWindow == null) {
			View popupView = LayoutInflater.from(this).inflate(R.layout.product_search_popup, null);
			popupView.findViewById(R.id.product_search_popup_layout).setOnClickListener(new DismissPopupClickListener(this));
			popupView.findViewById(R.id.product_search_popup_zh).setOnClickListener(new FirstTabClickListener(this));
			popupView.findViewById(R.id.product_search_popup_rq).setOnClickListener(new SecondTabClickListener(this));
			popupView.findViewById(R.id.product_search_popup_pj).setOnClickListener(new ThirdTabClickListener(this));
			popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
			popupWindow.setOnDismissListener(new ArrowResetListener(this));
		}
		// Set on every open; when the popup closes, ArrowResetListener handles the arrow.
		arrowView.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_arrow));
		popupWindow.showAsDropDown(sortLayout);
	}

	/**
	 * 排序弹窗中选中一项：type为排序编号（0、16、18），anchor为被点的选项，其文字显示在排序标签上
	 */
	final void showPopup(int type, View anchor) {
		resetSortViews();
		sortText.setText(((TextView) anchor).getText());
		sortText.setTextColor(getResources().getColor(R.color.red));
		// Picking the current sort again still restyles the tab but does not reload.
		boolean changed = currentType != type;
		// 先记下排序再关闭弹窗，ArrowResetListener据此把箭头设为选中
		currentType = type;
		popupWindow.dismiss();
		if (changed) {
			restartLoad();
		}
	}

	public void onSalesClick(View v) {
		resetSortViews();
		salesText.setTextColor(getResources().getColor(R.color.red));
		// The list reloads only when switching to sales order from another order; a repeat tap
		// only restyles.
		if (currentType != 17) {
			currentType = 17;
			restartLoad();
		}
	}

	/**
	 * 价格排序：第一次或从其他排序切换过来为从低到高（10），再点一次为从高到低（11）
	 */
	public void onPriceClick(View v) {
		resetSortViews();
		priceText.setTextColor(getResources().getColor(R.color.red));
		// Each tap alternates the order: from 0 or 17 the first tap gives 10, the next tap gives
		// 11, and a third tap gives 10 again because 11 is not 10.
		if (currentType != 10) {
			currentType = 10;
			priceArrow.setBackgroundResource(R.drawable.shop_jg_up);
		} else {
			currentType = 11;
			priceArrow.setBackgroundResource(R.drawable.shop_jg_down);
		}
		// Unlike the other sort taps, every price tap reloads, because each tap changes the order.
		restartLoad();
	}

	private void resetSortViews() {
		// Every sort tap first returns all tabs to the plain look, so only the chosen tab ends up
		// highlighted.
		arrowView.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_arrow));
		priceArrow.setBackgroundResource(R.drawable.shop_jg_icon);
		sortText.setTextColor(getResources().getColor(R.color.textcolor));
		salesText.setTextColor(getResources().getColor(R.color.textcolor));
		priceText.setTextColor(getResources().getColor(R.color.textcolor));
	}

	public void onFilterClick(View v) {
		drawerLayout.openDrawer(Gravity.RIGHT);
	}

	public void onFilterOkClick(View v) {
		// applyFilter runs here and again from onDrawerClosed; each run compares against
		// filterKey, which loadData updates when it sends a request.
		drawerLayout.closeDrawers();
		applyFilter();
	}

	/**
	 * 筛选条件与上次请求不同时从第一页重新加载
	 */
	private void applyFilter() {
		// Opening the drawer and closing it without changes causes no reload, because the key
		// still matches the last request's.
		if (!getFilterKey().equals(filterKey)) {
			restartLoad();
		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// The spec rows are redrawn before the filter check each time the drawer closes.
		specItemAdapter.notifyDataSetChanged();
		applyFilter();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
