/*
 * Shop home page: header, follow state, counters, a category popup and coupon rule badges. Each
 * request goes through one ApiRequesterPaged. onResult takes element 0 of every result as a type
 * tag ("0" shop info, "1" categories, "2" rules) and dispatches on it after removing it. Shop info
 * loads in onCreate. Categories load only when the category bar is tapped or on a retry after shop
 * info exists, and their arrival opens the popup. The detail screen and the login screen are
 * started for a result, which patches the follow data or forces a reload.
 */
package com.telradex.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.ShopService;
import com.telradex.mall.network.ApiRequesterPaged;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.LoadListener;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.KfActivity;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.CouponRule;
import com.telradex.mall.model.ShopInfo;
import com.telradex.mall.model.ShopCategory;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopMainActivity extends UIBaseActivity implements View.OnClickListener, ApiCallback, RefreshListener,
		LoadListener {

	private ImageLoader imageLoader;
	ShopInfo shopInfo;
	/**
	 * Built lazily on the first showCategoryPopup call and reused afterwards.
	 */
	PopupWindow categoryPopup;
	ImageView followImageView;
	/**
	 * Empty until a tag "1" result arrives; after that, it holds at least the synthetic "all
	 * products" entry.
	 */
	ArrayList categories = new ArrayList();
	String shopId;

	private LinearLayout couponLayout;
	EmptyView emptyView;
	private ImageView logoView;
	private LinearLayout innerBar;
	private TextView nameView;
	private ApiRequesterPaged shopPresenter;
	private TextView allProductsView;
	private TextView promotionView;
	private TextView newArrivalView;
	private TextView dynamicView;
	TextView followCountView;
	/**
	 * Screen width in pixels, set in onCreate and used to size the category popup.
	 */
	private int screenWidth;
	/**
	 * Coupon rules from the latest tag "2" result, read by showRules.
	 */
	private ArrayList rules = new ArrayList();

	private final int loginRequestCode = 102;
	/**
	 * Request code for ShopDetailActivity, whose SHOP_DETAIL result updates the follow icon and
	 * count.
	 */
	private final int detailRequestCode = 101;
	

	/**
	 * colorId is a color resource: backGround hides the page during a full load, while transparent
	 * keeps the loaded page visible under the spinner.
	 */
	private void showLoading(int colorId) {
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(colorId));
	}

	/**
	 * 加载店铺信息
	 */
	private void loadShopInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		// The reply is expected with tag "0" and handled in onResult's first branch.
		shopPresenter.requestList("http://www.shop.example/", "ApiProduct/GetShopInfoById", params);
	}

	/**
	 * 加载商店分类
	 */
	private void loadCategories() {
		new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		params.put("levelsToLoad", 2);
		// Goes through requestPage rather than requestList; the reply is expected with tag "1".
		shopPresenter.requestPage("http://www.shop.example/", "ApiProduct/GetShopCategoriesById", params);
	}

	/**
	 * 显示店铺分类菜单
	 */
	private void showCategoryPopup() {
		// Category names are copied into the adapter only here, when the popup is first built;
		// later category results reuse this popup and its original names.
		if (categoryPopup == null) {
			ArrayList<String> categoryLists = new ArrayList<String>();
			for (int i = 0; i < categories.size(); ++i) {
				ShopCategory category = (ShopCategory) categories.get(i);
				categoryLists.add(category.getName());
			}
			ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.shop_hot_classification_listview_item,
					R.id.info_tv, categoryLists);
			// -- popupwindow view
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popUpView = inflater.inflate(R.layout.shopp_hot_classification, null); // inflating popup layout
			ListView lv = (ListView) popUpView.findViewById(R.id.shopp_hot_classification_listview);
			lv.setCacheColorHint(getResources().getColor(R.color.transparent));
			lv.setSelector(getResources().getDrawable(R.drawable.pop_list_item_selector));
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new ShopMainItemClickListener(ShopMainActivity.this));

			View view = LayoutInflater.from(this).inflate(R.layout.shop_hot_classification_listview_item, null);
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			LinearLayout layout = (LinearLayout) popUpView.findViewById(R.id.shop_hot_classification_layout);
			
			// Half the screen wide and full height; on a 1080-pixel-wide screen the popup is 540
			// pixels wide.
			categoryPopup = new PopupWindow(popUpView, screenWidth / 2, ViewGroup.LayoutParams.FILL_PARENT);
			layout.setOnClickListener(new ShopMainDismissClickListener(ShopMainActivity.this));
			categoryPopup.setFocusable(true);
			// 设置点击窗口外边窗口消失
			categoryPopup.setOutsideTouchable(true);
			// Together with setFocusable and setOutsideTouchable, lets a touch outside close the
			// popup.
			categoryPopup.setTouchInterceptor(new ShopMainOutsideTouchListener(ShopMainActivity.this));
			categoryPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		}

		// Guards against showing the same window twice when the bar is tapped while the popup is
		// open.
		if (!categoryPopup.isShowing()) {
			categoryPopup.showAtLocation(innerBar, Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	private void showRules() {
		// Each rule adds two children to couponLayout, its badge and a 10dp spacer, so 3 rules add
		// 6 views. Existing children are not removed first.
		for (int i = 0; i < rules.size(); ++i) {
			View view = LayoutInflater.from(this).inflate(R.layout.rule_image, null);
			ImageView ruleLogo = (ImageView) view.findViewById(R.id.rule_image);
			TextView rulePrice = (TextView) view.findViewById(R.id.rule_price);

			CouponRule rule = (CouponRule) rules.get(i);
			rulePrice.setText(rule.getDiscountAmount());

			couponLayout.addView(view);

			//Margin自定义layout
			ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(AppUtils.dpToPx(this, 10.0F),
					ViewGroup.LayoutParams.FILL_PARENT);
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(layoutParam);
			couponLayout.addView(layout);
			ruleLogo.setOnClickListener(new ShopMainEmptyClickListener(ShopMainActivity.this));
		}
	}

	@Override
	public final void onResult(ArrayList data) {
		// A null or empty list has no tag to read, so it goes straight to retry.
		if (data == null || data.size() == 0) {
			emptyView.showRetry();
		} else {
			emptyView.hide();

			// 第一项为数据类型：0 店铺信息，1 分类，2 优惠规则
			String tag = (String) data.get(0);
			// The tag is removed first so the payload starts at index 0.
			data.remove(0);

			if (tag.equals("0")) {
				// A tag with no payload is treated as a failed load.
				if (data.size() == 0) {
					emptyView.showRetry();
				} else {
					shopInfo = (ShopInfo) data.get(0);

					//店铺logo
					imageLoader.displayImage(shopInfo.getLogo(), logoView,
							AppUtils.buildImageOptions(R.drawable.image_whte_nostorck));

					//店铺名称
					nameView.setText(shopInfo.getName());

					//关注数量
					if (shopInfo.getFollowerCount() != null && !shopInfo.getFollowerCount().equals("null")) {
						followCountView.setText(shopInfo.getFollowerCount() + getString(R.string.shop_favorite_default));
					} else {
						followCountView.setText("0" + getString(R.string.shop_favorite_default));
					}

					//全部商品数量
					if (shopInfo.getProductCount() != null && !shopInfo.getProductCount().equals("null")) {
						allProductsView.setText(shopInfo.getProductCount());
					} else {
						allProductsView.setText("0");
					}

					//促销活动数量
					if (shopInfo.getPromotionCount() != null && !shopInfo.getPromotionCount().equals("null")) {
						promotionView.setText(shopInfo.getPromotionCount());
					} else {
						promotionView.setText("0");
					}

					//新品数量
					if (shopInfo.getNewProductCount() != null && !shopInfo.getNewProductCount().equals("null")) {
						newArrivalView.setText(shopInfo.getNewProductCount());
					} else {
						newArrivalView.setText("0");
					}

					//动态数量
					if (shopInfo.getDynamicCount() != null && !shopInfo.getDynamicCount().equals("null")) {
						dynamicView.setText(shopInfo.getDynamicCount());
					} else {
						dynamicView.setText("0");
					}

					//是否已关注
					if (shopInfo.isFollowed()) {
						followImageView.setBackgroundResource(R.drawable.shop_foucs_press);
					} else {
						followImageView.setBackgroundResource(R.drawable.shop_foucs);
					}
				}
			} else if (tag.equals("1")) {
				ShopCategory allCategory = new ShopCategory();
				allCategory.setName(getString(R.string.all_product));
				allCategory.setId("0");
				allCategory.setSelected(false);
				// Same synthetic "all products" entry, with id "0", that ShopCategoryActivity
				// adds, placed first in the list.
				data.add(0, allCategory);

				categories = data;

				// Opens the popup as soon as categories arrive; that is how a tap on the category
				// bar completes when categories were not yet loaded.
				showCategoryPopup();
			}else if(tag.equals("2")){
				// Replaces the list, but showRules appends to couponLayout without clearing it.
				rules = data;
				
				showRules();				
			}

		}
	}

	@Override
	public final void updateEmptyState() {

	}

	@Override
	public final int getLayoutId() {
		return R.layout.shop_layout;
	}

	@Override
	public final void onRetry() {
		// With no shop info yet, the failed request must have been the shop info load, so it
		// reruns with an opaque background. Otherwise it reloads categories over the visible page.
		if (shopInfo == null) {
			showLoading(R.color.backGround);
			loadShopInfo();
		} else {
			showLoading(R.color.transparent);
			loadCategories();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == detailRequestCode) {
			if (resultCode == RESULT_OK) {
				// ShopDetailActivity always returns its current shopInfo, which may be null.
				shopInfo = (ShopInfo) data.getSerializableExtra("SHOP_DETAIL");

				// A null object means the detail screen cleared it after login or never had one,
				// so the whole header is reloaded.
				if (shopInfo == null) {
					showLoading(R.color.backGround);
					loadShopInfo();
				} else {
					//是否已关注
					if (shopInfo.isFollowed()) {
						followImageView.setBackgroundResource(R.drawable.shop_foucs_press);
					} else {
						followImageView.setBackgroundResource(R.drawable.shop_foucs);
					}
					
					// Only the follow icon and count are refreshed from the returned object; the
					// other counters keep their earlier values.
					if (shopInfo.getFollowerCount() != null && !shopInfo.getFollowerCount().equals("null")) {
						followCountView.setText(shopInfo.getFollowerCount() + getString(R.string.shop_favorite_default));
					} else {
						followCountView.setText("0" + getString(R.string.shop_favorite_default));
					}
				}
			}
		}else if (requestCode == loginRequestCode) {
			if (UserSession.getInstance().isLoggedIn()) {
				// Cleared so that a later retry reloads shop info rather than categories, since
				// follow state must be fetched again for the logged-in session.
				shopInfo = null;
				showLoading(R.color.backGround);
				loadShopInfo();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The back key closes an open category popup first and leaves the screen only when no
		// popup is showing.
		if (categoryPopup != null && categoryPopup.isShowing())
			categoryPopup.dismiss();
		else
			super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onClickLeft(View v) {
		// Calls the superclass back handling directly, so the popup check in this class's
		// onBackPressed is not applied.
		super.onBackPressed();
	}

	@Override
	public void onClickRight(View view) {
		// Opens the category screen without an animation; that screen also closes without one.
		startActivity(new Intent(this, ShopCategoryActivity.class).putExtra("shopId", shopId));
		this.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		imageLoader = ImageLoader.getInstance();
		shopId = getIntent().getStringExtra("shopId");

		couponLayout = (LinearLayout) findViewById(R.id.shop_layout_yhq);
		innerBar = (LinearLayout) findViewById(R.id.linearInnerBar);

		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		logoView = (ImageView) findViewById(R.id.shop_logo);
		followImageView = (ImageView) findViewById(R.id.shop_foucs_imageView);
		nameView = (TextView) findViewById(R.id.shop_name);
		followCountView = (TextView) findViewById(R.id.shop_foucs_number);
		allProductsView = (TextView) findViewById(R.id.shop_qbsp);
		promotionView = (TextView) findViewById(R.id.shop_cx);
		newArrivalView = (TextView) findViewById(R.id.shop_sx);
		dynamicView = (TextView) findViewById(R.id.shop_dpdt);
		shopPresenter = new ShopService(this, this, this);
		
		// Opaque loading for the first shop info request; categories and rules are not requested
		// here.
		showLoading(R.color.backGround);
		loadShopInfo();
	}

	public void onFoucsClick(View v) {
		if (UserSession.getInstance().isLoggedIn()) {
			emptyView.showLoading();
			emptyView.setLoadBackground(getResources().getColor(R.color.transparent));
			
			// Disabled so a second tap cannot start another FavoriteShopMainTask while one is
			// pending.
			followImageView.setEnabled(false);
			new FavoriteShopMainTask(this).execute();
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
		}
	}
	
	public void onKfClick(View v){
		startActivity(new Intent(this,
				   KfActivity.class));
	}
	
	public void onProductClick(View v){
		   startActivity(new Intent(this,
				   ShopSearchActivity.class).putExtra("shopId", shopId));
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	public void onSearchClick(View v) {
		startActivity(new Intent(this, ShopSearchEditActivity.class).putExtra("shopId", shopId));
		this.overridePendingTransition(0, 0);
	}

	public void onShopDetailClick(View v) {
		// Passes the current shopInfo, possibly null. ShopDetailActivity binds it at once without
		// fetching, and its SHOP_DETAIL result comes back under detailRequestCode.
		startActivityForResult(new Intent(this, ShopDetailActivity.class)
				.putExtra("SHOP_DETAIL", shopInfo).putExtra("shopId", shopId), detailRequestCode);
	}

	public void onShopHotClick(View v) {
		// After one category result the list holds at least the "all products" entry, so later
		// taps open the popup without a request.
		if (categories.size() > 0) {
			showCategoryPopup();
		} else {
			showLoading(R.color.transparent);
			loadCategories();
		}
	}

}
