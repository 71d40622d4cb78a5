/*
 * Shows a shop's detail page: scores, phone, introduction, open date, logo, follow state and four
 * counters. onCreate takes the ShopInfo passed in the SHOP_DETAIL extra and binds it at once
 * without any request. loadShopInfo fetches again only on retry or after a login that this screen
 * started. Whenever the screen closes, by finish or the back key, the current shopInfo goes back
 * to the caller as the SHOP_DETAIL result with RESULT_OK, which ShopMainActivity reads to update
 * its follow icon and count.
 */
package com.telradex.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.ShopService;
import com.telradex.mall.network.ApiRequesterPaged;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.ShopInfo;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopDetailActivity extends UIBaseActivity implements ApiCallback, RequestParams, RefreshListener {

	private ImageLoader imageLoader;
	private TextView productScoreView;
	private TextView serviceScoreView;
	private TextView logisticsScoreView;
	private TextView onlineServiceView;
	private TextView phoneView;
	private TextView qrCodeView;
	private TextView introView;
	private TextView companyView;
	private TextView regionView;
	private TextView deliveryTimeView;
	private TextView nameView;
	private ImageView logoView;
	EmptyView emptyView;
	/**
	 * May be null, either passed in that way or cleared after login; bindShopInfo then does
	 * nothing, and the null is still returned to the caller.
	 */
	ShopInfo shopInfo;
	TextView followCountView;
	private TextView allProductsView;
	private TextView promotionView;
	private TextView newArrivalView;
	private TextView dynamicView;
	ImageView followImageView;

	private ApiRequesterPaged detailPresenter;
	private String shopId;
	/**
	 * Request code for the login screen started by onFoucsClick; checked in onActivityResult.
	 */
	private final int loginRequestCode = 102;

	private void bindShopInfo() {
		// Without shop data no view is touched, so fields keep their layout defaults.
		if (shopInfo != null) {
			productScoreView.setText(shopInfo.getProductScore() + getString(R.string.score));
			serviceScoreView.setText(shopInfo.getServiceScore() + getString(R.string.score));
			logisticsScoreView.setText(shopInfo.getLogisticsScore() + getString(R.string.score));
			phoneView.setText(shopInfo.getPhone());
			introView.setText(shopInfo.getIntroduction());
			nameView.setText(shopInfo.getName());
			if (shopInfo.getOpenTime() != null && shopInfo.getOpenTime().length() > 0) {
				// Only the text before the first space is shown; a value with no space is shown
				// whole.
				String[] dateTime = shopInfo.getOpenTime().split(" ");
				deliveryTimeView.setText(dateTime[0]);
			}

			//加载店铺logo
			imageLoader.displayImage(shopInfo.getLogo(), logoView, AppUtils.buildImageOptions(R.drawable.image_white_bg));

			//是否已关注该店铺
			if (shopInfo.isFollowed()) {
				followImageView.setBackgroundResource(R.drawable.shop_gz_press);
			} else {
				followImageView.setBackgroundResource(R.drawable.shop_gz);
			}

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
		}
	}

	private void loadShopInfo() {
		emptyView.showLoading();
		// Set after showLoading so the loading overlay uses the page background color.
		emptyView.setLoadBackground(getResources().getColor(R.color.backGround));
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopId", shopId);
		detailPresenter.requestList("http://www.shop.example/", "ApiProduct/GetShopInfoById", params);
	}

	private void saveResult() {
		Intent data = new Intent();
		// shopInfo may be null here; ShopMainActivity reloads its shop data when it receives a
		// null object.
		data.putExtra("SHOP_DETAIL", shopInfo);
		setResult(RESULT_OK, data);
	}

	@Override
	public final void onResult(ArrayList data) {
		if (data == null) {
			emptyView.showRetry();
		} else if (data.size() > 0) {
			emptyView.hide();

			// Element 0 is a leading marker (ShopMainActivity reads it as a type tag), so the shop
			// object is the element after it. A non-null empty list matches neither branch, and
			// the loading view stays.
			data.remove(0);
			shopInfo = (ShopInfo) data.get(0);

			//绑定数据
			bindShopInfo();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.shop_detail;
	}

	@Override
	public final void onRetry() {
		loadShopInfo();
	}

	@Override
	public void finish() {
		// The result must be set before super.finish, or the caller would not receive it.
		saveResult();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == loginRequestCode) {
			if (UserSession.getInstance().isLoggedIn()) {
				// Cleared first, so that if the refetch fails, a null object is returned and
				// ShopMainActivity reloads instead of keeping stale follow data.
				shopInfo = null;
				loadShopInfo();
			}
		}
	}

	@Override
	public void onBackPressed() {
		saveResult();
		super.onBackPressed();
	}

	@Override
	public void onClickRight(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = ImageLoader.getInstance();
		shopId = getIntent().getStringExtra("shopId");
		// The caller may pass a null extra if it had not loaded the shop yet.
		shopInfo = (ShopInfo) getIntent().getSerializableExtra("SHOP_DETAIL");
		setTitleText(R.string.shop_dpxq, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.search_backGround));
		setLeftButtonBackground(R.drawable.left_arrow);
		setRightButtonShop(getResources().getColor(R.color.textcolor));

		// 初始化Views
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		allProductsView = (TextView) findViewById(R.id.shop_qbsp);
		promotionView = (TextView) findViewById(R.id.shop_cx);
		newArrivalView = (TextView) findViewById(R.id.shop_sx);
		dynamicView = (TextView) findViewById(R.id.shop_dpdt);
		productScoreView = (TextView) findViewById(R.id.shop_sppf);
		serviceScoreView = (TextView) findViewById(R.id.shop_fwpf);
		logisticsScoreView = (TextView) findViewById(R.id.shop_sxpf);
		onlineServiceView = (TextView) findViewById(R.id.shop_zxkf);
		phoneView = (TextView) findViewById(R.id.shop_sjdh);
		qrCodeView = (TextView) findViewById(R.id.shop_dpewm);
		introView = (TextView) findViewById(R.id.shop_dpjj);
		companyView = (TextView) findViewById(R.id.shop_gsmc);
		regionView = (TextView) findViewById(R.id.shop_szdq);
		deliveryTimeView = (TextView) findViewById(R.id.shop_kdsj);
		nameView = (TextView) findViewById(R.id.shop_name);
		followCountView = (TextView) findViewById(R.id.shop_foucs_number);
		logoView = (ImageView) findViewById(R.id.shop_logo);
		followImageView = (ImageView) findViewById(R.id.shop_foucs_imageView);
		// 初始化Presenter
		detailPresenter = new ShopService(this, this, this);
		
		// Binds only what was passed in; this screen issues no request on create.
		bindShopInfo();
	}

	public void onFoucsClick(View v) {
		if (UserSession.getInstance().isLoggedIn()) {
			emptyView.showLoading();
			
			// Disabled so that a second tap cannot start another FavoriteShopTask while one is
			// pending.
			followImageView.setEnabled(false);
			new FavoriteShopTask(this).execute();
		} else {
			// Without a session, the user is sent to login first; the result is handled under
			// loginRequestCode.
			startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
		}
	}

	public void onProductClick(View v){
		   // Opens product search limited to this shop through the shopId extra.
		   startActivity(new Intent(this,
				   ShopSearchActivity.class).putExtra("shopId", shopId));
	}
}
