/*
 * Shows a product's detail screen: four ViewPager pages, a bottom tab bar, and a right-hand drawer
 * for picking attribute values and a quantity. onCreate builds the pages and views and creates
 * productPresenter, which must be set before any load. onAttachFragment waits until both the
 * detail and ms pages are attached, then asks for the product by id. onResult hands the product to
 * those two pages and rebuilds the drawer from its price tiers, stock limits and attributes. The
 * buy and add-to-cart buttons go through startPurchase. That method either runs AddToCartTask or
 * opens login, and after any return while logged in the detail is loaded again.
 */
package com.telradex.mall.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.adapter.FragmentPagerAdapter;
import com.telradex.mall.api.EntityService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.DataCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.KfActivity;
import com.telradex.mall.common.WxFramgent;
import com.telradex.mall.database.MallRecordDao;
import com.telradex.mall.model.AttributeValue;
import com.telradex.mall.model.PriceTier;
import com.telradex.mall.model.Product;
import com.telradex.mall.model.ProductAttribute;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.shoppingcart.CartListActivity;
import com.telradex.mall.util.ActivityStack;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductMainFragment extends WxFramgent implements
		OnClickListener, DrawerListener, DataCallback,
		ApiCallback, RequestParams, RefreshListener {
	/**
	 * The right drawer stays locked closed except while onEvent("0") has it open. Closing it,
	 * either from the drawer itself or with back, locks it again.
	 */
	DrawerLayout drawerLayout;
	/**
	 * Holds one slot per product attribute, with the TextView of the chosen value or null when
	 * none is chosen. It is rebuilt on each onResult and stays null until the first one.
	 */
	TextView[] selectedViews;
	ImageView productImageView;
	TextView priceView, stockShortageView, cartCountView;
	ImageView plusButton, multButton;
	EditText numberEdit;
	/**
	 * Null until the first non-empty onResult. The purchase click handlers check it, so buttons do
	 * nothing before the detail has loaded.
	 */
	Product productInfo;
	/**
	 * Read from the "categoryId" extra. It is sent as the productId of the detail request and
	 * passed to the pj page as an argument.
	 */
	String categoryId;
	private TextView promotionView;
	/**
	 * The page at index 0. It receives the Product and then each selection summary string.
	 */
	DataCallback detailListener;
	private DataCallback msListener;

	private ApiRequester productPresenter;
	private EmptyView emptyView;
	private ViewPager viewPager;
	// 底部标签切换按钮
	private LinearLayout menuLayout;
	private ImageView glImageView;
	private ImageView msImageView;
	private ImageView pjImageView;
	private ImageView cnxhImageView;
	// 底部标签文字信息
	private TextView glTextView;
	private TextView msTextView;
	private TextView pjTextView;
	private TextView cnxhTextView;
	private TextView gmTextView;
	private TextView jrgwcTextView;

	// Tab页面列表
	ArrayList fragments = new ArrayList();

	/**
	 * pageIndex is the page shown now. lastPage is the page to pause on the next switch, and both
	 * equal the same index after each switch.
	 */
	int pageIndex = 0;
	int lastPage = 0;

	private FragmentPagerAdapter pagerAdapter;
	private LinearLayout attributesLayout;

	String extraText = "";
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Stays -1 until onTitleAlphaChanged first reports a scroll alpha. updateTabBackground treats
	 * any negative value as fully transparent.
	 */
	private int alpha = -1;
	/**
	 * The stock fields below keep these defaults until onResult parses the product's stock info.
	 * Plus is capped at maxCount, minus never goes below stepCount, and only stockType 1 or 2
	 * enables the shortage warning.
	 */
	int stockCount = 0;
	int maxCount = 999;
	int stepCount = 1;
	int stockType = 0;
	MallRecordDao activityHelper;
	private String activityType;

	/**
	 * buyNow is passed to AddToCartTask. When logged out, login opens with request code 101, and
	 * onActivityResult reloads the detail after it.
	 */
	private void startPurchase(boolean buyNow) {
		if (validateSelection()) {
			if (UserSession.getInstance().isLoggedIn()) {
				showLoading("", "");
				new AddToCartTask(this, buyNow).execute();
			} else {
				startActivityForResult(
						new Intent(ProductMainFragment.this, LoginActivity.class),
						101);
			}
		}
	}

	/**
	 * Covers the four page tab labels only. The buy and add-to-cart texts keep their own colour.
	 */
	private void setTabTextColor(int color) {
		glTextView.setTextColor(color);
		msTextView.setTextColor(color);
		pjTextView.setTextColor(color);
		cnxhTextView.setTextColor(color);
	}

	/**
	 * Shows the loading state, then requests the detail by the product id taken from the
	 * "categoryId" extra. The result arrives in onResult.
	 */
	private void loadProductDetail() {
		emptyView.showLoading();
		Map params = new HashMap();
		params.put("productId", categoryId);
		productPresenter.request("http://www.shop.example/",
				"ApiProduct/GetDetailProduct/", params);
	}

	/**
	 * Logged-out users see no cart badge. For a logged-in user, ShoppingCartCountTask is started
	 * on each call, and onResume calls this every time the screen comes back.
	 */
	final void refreshCartCount() {
		if (UserSession.getInstance().isLoggedIn())
			new ShoppingCartCountTask(this).execute();
		else {
			cartCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * Page 0 follows the scroll alpha. While alpha is still -1 (no onTitleAlphaChanged yet), the title
	 * bar, tab texts and menu are fully transparent. Pages 1 to 3 use an opaque white bar with
	 * black text, and only the current tab's image gets a black background.
	 */
	final void updateTabBackground() {
		if (pageIndex == 0) {
			if (this.alpha >= 0) {
				setTitleBarColor(Color.argb(alpha, 255, 255, 255));
				setTabTextColor(Color.argb(alpha, 0, 0, 0));
				setTitleTextColor(Color.argb(alpha, 0, 0, 0));
				menuLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
				this.glImageView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
			} else {
				setTabTextColor(Color.argb(0, 0, 0, 0));
				setTitleBarColor(Color.argb(0, 255, 255, 255));
				setTitleTextColor(Color.argb(0, 0, 0, 0));
				menuLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
				this.glImageView.setBackgroundDrawable(null);
			}
			// On page 0 the other three tab images lose their background in both the alpha and the
			// no-alpha branches.
			this.msImageView.setBackgroundDrawable(null);
			this.pjImageView.setBackgroundDrawable(null);
			this.cnxhImageView.setBackgroundDrawable(null);
		} else if (pageIndex == 1) {
			setTabTextColor(Color.rgb(0, 0, 0));
			setTitleBarColor(Color.rgb(255, 255, 255));
			setTitleTextColor(Color.rgb(0, 0, 0));
			menuLayout.setBackgroundColor(Color.rgb(255, 255, 255));

			this.msImageView.setBackgroundColor(getResources().getColor(
					R.color.black));
			this.glImageView.setBackgroundDrawable(null);
			this.pjImageView.setBackgroundDrawable(null);
			this.cnxhImageView.setBackgroundDrawable(null);
		} else if (pageIndex == 2) {
			setTabTextColor(Color.rgb(0, 0, 0));
			setTitleBarColor(Color.rgb(255, 255, 255));
			setTitleTextColor(Color.rgb(0, 0, 0));
			menuLayout.setBackgroundColor(Color.rgb(255, 255, 255));

			this.pjImageView.setBackgroundColor(getResources().getColor(
					R.color.black));
			this.msImageView.setBackgroundDrawable(null);
			this.glImageView.setBackgroundDrawable(null);
			this.cnxhImageView.setBackgroundDrawable(null);
		} else if (pageIndex == 3) {
			setTabTextColor(Color.rgb(0, 0, 0));
			setTitleBarColor(Color.rgb(255, 255, 255));
			setTitleTextColor(Color.rgb(0, 0, 0));
			menuLayout.setBackgroundColor(Color.rgb(255, 255, 255));

			this.cnxhImageView.setBackgroundColor(getResources().getColor(
					R.color.black));
			this.msImageView.setBackgroundDrawable(null);
			this.pjImageView.setBackgroundDrawable(null);
			this.glImageView.setBackgroundDrawable(null);
		}
	}

	/**
	 * Joins each chosen value text and the quantity. For example, values "Red" and "XL" with
	 * quantity "2" give "Red   XL   2件". Empty slots are skipped, and the quantity is left off
	 * when the field is empty or exactly "0". The result goes to the detail page.
	 */
	final void updateSelectionSummary() {
		String selectionSummary = "";
		// selectedViews is still null before the first onResult, so the loop checks for null
		// before reading its length.
		for (int i = 0; this.selectedViews != null
				&& i < this.selectedViews.length; i++)
			if (this.selectedViews[i] != null)
				selectionSummary = selectionSummary
						+ this.selectedViews[i].getText() + "   ";
		if (numberEdit.getText().length() > 0
				&& !numberEdit.getText().toString().equals("0"))
			selectionSummary += numberEdit.getText().toString() + "件";
		detailListener.onEvent(selectionSummary);
	}

	/**
	 * Relies on selectedViews having one slot per attribute, as set in onResult. An alias
	 * equal to the text "null" falls back to the name. onEvent("0") opens the drawer so the user
	 * can pick the missing value.
	 */
	private boolean validateSelection() {
		for (int i = 0; i < this.selectedViews.length; i++) {
			String nameString = !this.productInfo.getAttributes().get(i).getAlias()
					.equals("null") ? this.productInfo.getAttributes().get(i).getAlias()
					: this.productInfo.getAttributes().get(i).getName();
			// Only required attributes (getRequired equal to "true", in any case) stop the
			// purchase. Optional ones may stay unchosen.
			if (this.selectedViews[i] == null
					&& this.productInfo.getAttributes().get(i).getRequired()
							.equalsIgnoreCase("true")) {
				onEvent("0");
				showToast(getString(R.string.toast_choosenull_title) + "'"
						+ nameString + "'");
				return false;
			}
		}
		// Only an empty quantity field fails here. Any non-empty text passes this check.
		if (numberEdit.getText().length() == 0) {
			onEvent("0");
			showToast(getString(R.string.toast_num_error));
			return false;
		}
		return true;
	}

	/**
	 * Set in onDestroy and checked at the start of onResult.
	 */
	private boolean destroyed = false;

	@Override
	public final void dismissDialogs() {
	}

	@Override
	public final void onEvent(Object paramObject) {
		// String codes: "0" opens and unlocks the drawer, "1" shows the two-item share list, "4"
		// jumps to page 2, and "5" and "6" show and hide loading. Other strings and non-String
		// objects are ignored.
		if (paramObject instanceof String) {
			if (paramObject.toString().equals("0")) {
				drawerLayout.openDrawer(Gravity.RIGHT);
				// Unlocking lets the user swipe the drawer shut. onDrawerClosed and onBackPressed
				// lock it again.
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			} else if (paramObject.toString().equals("1")) {
				new AlertDialog.Builder(this).setItems(
						new String[] { "分享到朋友圈", "分享给好友" },
						new DownloadDialogClickListener(this)).show();
			} else if (paramObject.toString().equals("4")) {
				viewPager.setCurrentItem(2);
			} else if (paramObject.toString().equals("5")) {
				showLoading("", "");
			} else if (paramObject.toString().equals("6")) {
				dismissLoading();
			}
		}
	}

	@Override
	public final void onResult(ArrayList arrayList) {
		// A null or empty list shows the retry view, and so does a late result after onDestroy. In
		// those cases no field is touched.
		if ((arrayList == null) || (arrayList.size() <= 0) || (destroyed)) {
			emptyView.showRetry();
			return;
		}
		emptyView.hide();
		// Only the first element is used.
		productInfo = ((Product) arrayList.get(0));
		// The browse record is written only for logged-in users.
		if (UserSession.getInstance().isLoggedIn())
			new BrowseRecordTask(this).execute();
		// Both child pages get the product before the drawer is rebuilt. onAttachFragment only
		// starts the load once these two listeners are set.
		detailListener.onEvent(productInfo);
		msListener.onEvent(productInfo);

		priceView.setText(productInfo.getPriceInfo().getDisplayPrice());
		ArrayList priceTier = productInfo.getPriceTiers();
		String priceTierDesc = "";
		// Builds one line per tier, showing its range up to one below the next tier's minQty. For
		// example, minQty 1, 10, 50 with prices a, b, c give "1-9每件a", "10-49每件b", "超过50每件c". A
		// single tier gives only "超过1每件a", and an empty list gives empty text. Only the first line
		// parses its own minQty as an int; the later lines use the raw string.
		for (int i = 0; i < priceTier.size(); i++) {
			if (priceTierDesc.equals("") && i < priceTier.size() - 1) {
				priceTierDesc = priceTierDesc
						+ Integer
								.parseInt(((PriceTier) priceTier.get(i)).getMinQty())
						+ "-"
						+ (Integer.parseInt(((PriceTier) priceTier
								.get(i + 1)).getMinQty()) - 1) + "每件"
						+ ((PriceTier) priceTier.get(i)).getPrice() + "\n";
			} else if (i == priceTier.size() - 1) {
				priceTierDesc = priceTierDesc + "超过"
						+ ((PriceTier) priceTier.get(i)).getMinQty() + "每件"
						+ ((PriceTier) priceTier.get(i)).getPrice();
			} else {
				priceTierDesc = priceTierDesc
						+ ((PriceTier) priceTier.get(i)).getMinQty()
						+ "-"
						+ (Integer.parseInt(((PriceTier) priceTier
								.get(i + 1)).getMinQty()) - 1) + "每件"
						+ ((PriceTier) priceTier.get(i)).getPrice() + "\n";
			}
		}
		promotionView.setText(priceTierDesc);
		imageLoader.displayImage(productInfo.getImageUrl(), productImageView,
				AppUtils.buildDefaultImageOptions());
		// Any earlier selection is dropped, and the old attribute rows are removed, so repeated
		// results do not stack rows.
		selectedViews = new TextView[productInfo.getAttributes().size()];
		attributesLayout.removeAllViews();
		// Values are parsed in this order. If one fails, the fields before it keep their new
		// values and the ones after keep their old values. The floor that sets a stepCount of 0 or
		// less to 1 only runs when all four parse.
		try {
			stockType = Integer.valueOf(productInfo.getStockInfo().getStockType()).intValue();
			maxCount = Integer.valueOf(productInfo.getStockInfo().getMaxCount()).intValue();
			stepCount = Integer.valueOf(productInfo.getStockInfo().getStepCount()).intValue();
			stockCount = Integer.valueOf(productInfo.getStockInfo().getStockCount()).intValue();
			if (stepCount <= 0)
				stepCount = 1;
		} catch (Exception e) {
		}
		numberEdit.setText(String.valueOf(stepCount));
		// For example, stockCount 0 with stepCount 1 and stockType 1 shows the shortage warning,
		// while stockType 0 never does.
		if ((stockCount < stepCount) && (stockType == 1 || stockType == 2))
			stockShortageView.setVisibility(View.VISIBLE);
		else
			stockShortageView.setVisibility(View.GONE);

		for (int i = 0; i < productInfo.getAttributes().size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.product_attributes, null);
			((TextView) view.findViewById(R.id.product_attributes_name))
					.setText(!productInfo.getAttributes().get(i)
							.getAlias().equals("null") ? productInfo
							.getAttributes().get(i).getAlias()
							: productInfo.getAttributes().get(i)
									.getName());
			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.product_attributes_addView);
			ArrayList values = productInfo.getAttributes().get(i)
					.getValues();
			for (int j = 0; j < values.size(); j++) {
				View view2 = LayoutInflater.from(this).inflate(
						R.layout.attributes, null);
				TextView textView = (TextView) view2
						.findViewById(R.id.attributes_textView);
				textView.setText(((AttributeValue) values.get(j)).getName());
				// A required attribute with nothing chosen yet gets its first value preselected,
				// because selectedViews[i] is filled on that first pass.
				if ((productInfo.getAttributes().get(i).getRequired()
						.equalsIgnoreCase("true")
						&& (selectedViews[i] == null))) {
					productInfo.getAttributes().get(i)
							.setSelectedName(((AttributeValue) values.get(j))
									.getName());
					productInfo.getAttributes().get(i)
							.setSelectedId(((AttributeValue) values.get(j))
									.getId());
					this.selectedViews[i] = textView;
					textView.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.yellow_bg));
					// The chosen value's image replaces the product image only when its URL is
					// non-null and not the text "null".
					if (((AttributeValue) values.get(j)).getImageUrl() != null
							&& !((AttributeValue) values.get(j)).getImageUrl()
									.equals("null")) {
						imageLoader.displayImage(
								((AttributeValue) values
										.get(j)).getImageUrl(),
										productImageView,
								AppUtils.buildDefaultImageOptions());
					}
				}
				// A value the server flags as selected overrides the preselection. The earlier
				// highlight goes back to gray, and if several are flagged the last one wins.
				if (((AttributeValue) values.get(j)).isSelected()) {
					productInfo.getAttributes().get(i)
							.setSelectedName(((AttributeValue) values.get(j))
									.getName());
					productInfo.getAttributes().get(i)
							.setSelectedId(((AttributeValue) values.get(j))
									.getId());
					if (selectedViews[i] != null)
						selectedViews[i].setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.gray_bg));
					this.selectedViews[i] = textView;
					textView.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.yellow_bg));
					if (((AttributeValue) values.get(j)).getImageUrl() != null
							&& !((AttributeValue) values.get(j)).getImageUrl()
									.equals("null")) {
						imageLoader.displayImage(
								((AttributeValue) values
										.get(j)).getImageUrl(),
										productImageView,
								AppUtils.buildDefaultImageOptions());
					}
				}
				// The listener gets the attribute index, that attribute's value list and this
				// value's index, so it can update selectedViews[i] and the attribute.
				textView.setOnClickListener(new AttributeValueClickListener(
						this, i, values, j));
				layout.addView(view2);
			}
			attributesLayout.addView(view);
		}
		// Runs after every slot is filled, so the detail page sees the preselected values and the
		// starting quantity.
		updateSelectionSummary();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.product_layout;
	}

	@Override
	public final void onTitleAlphaChanged(int alpha) {
		// The bar, title and menu follow the alpha on every page. The tab colours follow it only
		// on page 0. For example, alpha 128 gives a half-transparent white bar. The value is
		// stored so updateTabBackground can restore it when the user returns to page 0.
		this.menuLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
		this.setTitleBarColor(Color.argb(alpha, 255, 255, 255));
		this.alpha = alpha;
		this.setTitleTextColor(Color.argb(this.alpha, 0, 0, 0));
		if (pageIndex == 0) {
			this.glImageView.setBackgroundColor(Color.argb(this.alpha, 0, 0, 0));
			setTabTextColor(Color.argb(this.alpha, 0, 0, 0));
		}
	}

	@Override
	public final void onRetry() {
		loadProductDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked. Any return while logged in reloads the
		// detail, including the return from login with code 101.
		if (UserSession.getInstance().isLoggedIn()) {
			loadProductDetail();
		}
	}

	/**
	 * Keeps the two child pages as callbacks. onResult and updateSelectionSummary call them
	 * without null checks, so the detail is requested once both pages are attached.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		// Cast failures are swallowed, leaving the listener unset.
		try {
			if (fragment instanceof ProductMsFragment) {
				msListener = ((DataCallback) fragment);
			} else if (fragment instanceof ProductDetailFragment) {
				detailListener = ((DataCallback) fragment);
			}
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
		// Each later attach of either page, once both listeners are set, starts another load.
		if ((fragment instanceof ProductMsFragment || fragment instanceof ProductDetailFragment) && msListener != null && detailListener != null) {
			loadProductDetail();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer and pushes the new summary. Only when the drawer is
		// closed does back reach the default behaviour.
		if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			drawerLayout.closeDrawers();
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			updateSelectionSummary();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onClickRight(View v) {
		// The right title button calls ActivityStack's exit with this screen instead of acting on
		// the product.
		ActivityStack.getInstance().exit((Context) this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityHelper = new MallRecordDao(this);
		categoryId = getIntent().getStringExtra("categoryId");
		// "SPECKILLACTIVITY" hides add-to-cart and relabels the main button, and onGMClick then
		// buys directly.
		activityType = getIntent().getStringExtra("ACTIVITY");
		// Pages are added in tab order, and the pager adapter takes the list as built here.
		ProductDetailFragment detailFragment = new ProductDetailFragment();
		fragments.add(detailFragment);
		ProductMsFragment productMsFragment = new ProductMsFragment();
		fragments.add(productMsFragment);
		ProductPjFragment pfFragment = new ProductPjFragment();
		Bundle bundle = new Bundle();
		// The pj page gets the product id through its arguments. The other pages get data only
		// through onEvent.
		bundle.putString("categoryId", categoryId);

		pfFragment.setArguments(bundle);
		fragments.add(pfFragment);
		ProductCnxhFragment productCnxhFragment = new ProductCnxhFragment();
		fragments.add(productCnxhFragment);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(this);
		gmTextView = (TextView) findViewById(R.id.gmTextView);
		jrgwcTextView = (TextView) findViewById(R.id.jrgwcTextView);
		stockShortageView = (TextView) findViewById(R.id.product_right_menu_stock_no_enough);
		productImageView = (ImageView) findViewById(R.id.product_right_menu_imageView);
		priceView = (TextView) findViewById(R.id.product_right_menu_price);
		promotionView = (TextView) findViewById(R.id.product_right_menu_cx);
		multButton = (ImageView) findViewById(R.id.product_mult);
		plusButton = (ImageView) findViewById(R.id.product_plus);
		numberEdit = (EditText) findViewById(R.id.product_num);
		numberEdit.addTextChangedListener(new QuantityTextWatcher(this));

		attributesLayout = (LinearLayout) findViewById(R.id.product_right_menu_Attributes);
		menuLayout = (LinearLayout) findViewById(R.id.product_layout_menu);

		glImageView = (ImageView) findViewById(R.id.product_gl_imageView);
		msImageView = (ImageView) findViewById(R.id.product_ms_imageView);
		pjImageView = (ImageView) findViewById(R.id.product_pj_imageView);
		cnxhImageView = (ImageView) findViewById(R.id.product_cnxh_imageView);
		glTextView = (TextView) findViewById(R.id.product_gl_text);
		msTextView = (TextView) findViewById(R.id.product_ms_text);
		pjTextView = (TextView) findViewById(R.id.product_pj_text);
		cnxhTextView = (TextView) findViewById(R.id.product_cnxh_text);
		cartCountView = (TextView) findViewById(R.id.product_layout_gwc_count);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setFadingEdgeLength(fragments.size());
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setFragments(fragments);
		pagerAdapter.notifyDataSetChanged();
		// lastPage is 0 at creation, so the screen opens on page 0. With alpha still -1,
		// updateTabBackground paints the bar transparent.
		viewPager.setCurrentItem(lastPage);
		viewPager.setOnPageChangeListener(new ProductMainFragment$MyOnPageChangeListener(this));
		updateTabBackground();
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);

		if (activityType != null && activityType.equals("SPECKILLACTIVITY")) {
			jrgwcTextView.setVisibility(View.GONE);
			gmTextView.setText(getString(R.string.product_ljgm));
		}
		setRightVisible(true);
		setLeftButtonBack();
		setRightButtonHome();
		// The title starts transparent to match the transparent bar until a scroll alpha arrives.
		setTitleText(R.string.product_detail_title, Color.argb(0, 0, 0, 0));
		// Must exist before loadProductDetail, which calls request on it (once the pages are attached).
		productPresenter = new EntityService(this, this, this);
	}

	@Override
	protected void onDestroy() {
		// Read by onResult to drop late results.
		this.destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onDrawerClosed(View arg0) {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		updateSelectionSummary();
	}

	@Override
	public void onDrawerOpened(View arg0) {
	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
	}

	@Override
	public void onDrawerStateChanged(int arg0) {

	}

	/**
	 * In special-kill mode this buys directly. Otherwise it goes through the same add-to-cart path
	 * as onJrgwcClick.
	 */
	public void onGMClick(View view) {
		if (productInfo != null) {
			if (activityType != null
					&& activityType.equals("SPECKILLACTIVITY")) {
				startPurchase(true);
			} else {
				startPurchase(false);
			}
		}
	}

	/**
	 * "ISSHOWLEFT" is set to true on the cart screen's intent.
	 */
	public void onGWCClick(View view) {
		startActivity(new Intent(ProductMainFragment.this,
				CartListActivity.class).putExtra("ISSHOWLEFT", true));
	}

	public void onJrgwcClick(View view) {
		if (productInfo != null) {
			startPurchase(false);
		}
	}

	public void onKHClick(View view) {
		startActivity(new Intent(this, KfActivity.class));
	}

	public void onLjgmClick(View view) {
		if (productInfo != null) {
			startPurchase(true);
		}
	}

	public void onProCnxhClick(View view) {
		viewPager.setCurrentItem(3);
	}

	public void onProGlClick(View view) {
		viewPager.setCurrentItem(0);
	}

	public void onProMsClick(View view) {
		viewPager.setCurrentItem(1);
	}

	public void onProPjClick(View view) {
		viewPager.setCurrentItem(2);
	}

	/**
	 * Resets plus to its normal image, then lowers the quantity by one but not below stepCount.
	 * For example, with stepCount 2, "5" becomes 4 and "3" becomes 2 with a gray minus.
	 * Non-numeric text makes Integer.valueOf throw.
	 */
	public void onProductMultClick(View view) {
		plusButton
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.num_plus));
		if (numberEdit.getText().length() > 0) {
			int number = Integer.valueOf(numberEdit.getText().toString()) - 1;
			if (number <= stepCount) {
				number = stepCount;
				multButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.num_js_gray));
			} else {
				multButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.num_js));
			}
			numberChanged = false;
			numberEdit.setText(String.valueOf(number));
		}
	}

	/**
	 * An empty field starts at stepCount. Otherwise the quantity rises by one up to maxCount, so
	 * "999" stays 999 and plus turns gray. The shortage check here compares the new quantity with
	 * stockCount, while onResult compares stepCount.
	 */
	public void onProductPlusClick(View view) {
		int number = stepCount;
		multButton
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.num_js));
		if (numberEdit.getText().length() > 0) {
			number = Integer.valueOf(numberEdit.getText().toString()) + 1;
			if (number >= maxCount) {
				number = maxCount;
				plusButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.num_plus_gray));
			} else {
				plusButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.num_plus));
			}
		}
		if ((number > stockCount) && (stockType == 1 || stockType == 2))
			stockShortageView.setVisibility(View.VISIBLE);
		else
			stockShortageView.setVisibility(View.GONE);
		numberChanged = false;
		numberEdit.setText(String.valueOf(number));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so the badge reflects changes made in the cart or
		// login screens.
		refreshCartCount();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	/**
	 * Starts true. Both quantity buttons clear it just before writing numberEdit themselves.
	 */
	boolean numberChanged = true;
}
