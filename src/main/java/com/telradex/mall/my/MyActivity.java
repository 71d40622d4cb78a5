/*
 * Builds the account screen of the mall. Each onResume switches the page between a logged-in and a
 * logged-out look. When logged in, it fills the nickname, the discount and the browse-history
 * count from UserSession and a local record table, and fires four count requests through an
 * AccountRequest. Replies come back through onResult, which reads the counts from UserSession
 * rather than from its list argument and shows or hides each badge. Each click handler checks
 * UserSession.isLoggedIn and either opens its target screen or opens LoginActivity with an
 * ACTIVITY extra whose value differs per entry.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.AccountRequest;
import com.telradex.mall.network.ApiRequesterUpload;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.database.MallRecordDao;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的界面
 *
 */
public class MyActivity extends UIBaseActivity implements View.OnClickListener, ApiCallback, RequestParams {
	/**
	 * 头像显示的imageview
	 */
	private ImageView avatarView;
	/**
	 * 昵称
	 */
	private TextView nicknameView;
	/**
	 * 浏览记录数量
	 */
	private TextView balanceView;
	/**
	 * 我关注的品牌
	 */
	private TextView favoriteBrandView;
	/**
	 * 我关注的店铺
	 */
	private TextView favoriteShopView;
	/**
	 * 我的活动
	 */
	private TextView eventView;
	/**
	 * 优惠券
	 */
	private TextView couponView;
	/**
	 * 购物车数量显示
	 */
	private TextView cartBadge;
	/**
	 * 登录后显示的布局
	 */
	private LinearLayout loginLayout;
	/**
	 * 设置布局
	 */
	private LinearLayout settingLayout;
	/**
	 * 浏览记录sqlite
	 */
	private MallRecordDao dbHelper;
	/**
	 * 待支付数量显示
	 */
	private TextView waitPayBadge;
	/**
	 * 待收货数量显示
	 */
	private TextView waitReceiveBadge;
	/**
	 * 待评价数量显示
	 */
	private TextView waitEvaluateBadge;
	/**
	 * 折扣信息
	 */
	private TextView discountView;
	/**
	 * 数据请求对象
	 */
	private ApiRequesterUpload presenter;
	/**
	 * Ignores its argument and redraws the followed-brand count, the followed-shop count and four
	 * badges, all from UserSession. A badge is shown only when its count is non-null, non-empty
	 * and not the string "0". For example "3" shows the badge with 3, while "0" or null hides it
	 * and also clears its text, so no old number stays behind a hidden badge.
	 */
	@Override
	public final void onResult(ArrayList arg2){
		// A null count is shown as empty text rather than passed to setText.
		favoriteBrandView.setText(UserSession.getInstance().getFavoriteBrandCount()!=null?UserSession.getInstance().getFavoriteBrandCount():"");
		favoriteShopView.setText(UserSession.getInstance().getFavoriteShopCount()!=null?UserSession.getInstance().getFavoriteShopCount():"");
		
		
		//更新购物车和订单各状态后面的数量显示
		if(UserSession.getInstance().getCartCount() != null && UserSession.getInstance().getCartCount().length() > 0 && !UserSession.getInstance().getCartCount().equals("0")){
			// The cart badge was looked up in the parent activity's layout in onCreate, so this
			// changes a view outside this screen.
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText(UserSession.getInstance().getCartCount());
		}else{
			cartBadge.setVisibility(View.GONE);
			cartBadge.setText("");
		}
		
		if(UserSession.getInstance().getWaitPayCount() != null && UserSession.getInstance().getWaitPayCount().length() > 0 && !UserSession.getInstance().getWaitPayCount().equals("0")){
			waitPayBadge.setVisibility(View.VISIBLE);
			waitPayBadge.setText(UserSession.getInstance().getWaitPayCount());
		}else{
			waitPayBadge.setVisibility(View.GONE);
			waitPayBadge.setText("");
		}
		
		if(UserSession.getInstance().getWaitReceiveCount() != null && UserSession.getInstance().getWaitReceiveCount().length() > 0 && !UserSession.getInstance().getWaitReceiveCount().equals("0")){
			waitReceiveBadge.setVisibility(View.VISIBLE);
			waitReceiveBadge.setText(UserSession.getInstance().getWaitReceiveCount());
		}else{
			waitReceiveBadge.setVisibility(View.GONE);
			waitReceiveBadge.setText("");
		}
		
		if(UserSession.getInstance().getWaitEvaluateCount() != null && UserSession.getInstance().getWaitEvaluateCount().length() > 0 && !UserSession.getInstance().getWaitEvaluateCount().equals("0")){
			waitEvaluateBadge.setVisibility(View.VISIBLE);
			waitEvaluateBadge.setText(UserSession.getInstance().getWaitEvaluateCount());
		}else{
			waitEvaluateBadge.setVisibility(View.GONE);
			waitEvaluateBadge.setText("");
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.my_layout;
	}	
	/**
	 * Does not call the superclass, so the back key does not finish this screen; it only sends the
	 * BROADCAST_GOHOMEACTIVITY broadcast, and whatever receives it decides what follows.
	 */
	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent("BROADCAST_GOHOMEACTIVITY"));
	}
	/**
	 * 我的足迹
	 * @param v
	 */
	public void onBrowseRecordClick(View v){
		// Logged-out users go to login with ACTIVITY set to BROWSERECORDACTIVITY instead of to the
		// record list.
		if(UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,BrowseRecordActivity.class));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","BROWSERECORDACTIVITY"));
		}
	}
	/**
	 * Serves the order entry, the three order-state shortcuts, after-sale and coupons registered
	 * in onCreate; any other id falls to default and does nothing. The OrderStatus codes passed
	 * here, 10, 25 and 30, are the same ones onResume sends to ApiOrder/GetOrderNum, so each
	 * badge's count request and the list it opens send the same orderStatus.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.myorderlayout://我的订单
			if(UserSession.getInstance().isLoggedIn()){
				intent = new Intent(this,MyOrderActivity.class);
				// The title extra becomes the heading of MyOrderActivity; no OrderStatus is
				// passed, so that screen sends an empty orderStatus.
				intent.putExtra("title", getResources().getString(R.string.order_myorder));
				startActivity(intent);
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","MYORDERACTIVITY"));
			}
			break;
		case R.id.myorder_waitpay://待支付
			if(UserSession.getInstance().isLoggedIn()){
				intent = new Intent(this,MyOrderActivity.class);
				intent.putExtra("title", getResources().getString(R.string.my_dfk));
				intent.putExtra("OrderStatus", "10");
				startActivity(intent);
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","WAITPAYACTIVITY"));
			}
			break;
		case R.id.myorder_waitreceive://待收货
			if(UserSession.getInstance().isLoggedIn()){
				intent = new Intent(this,MyOrderActivity.class);
				intent.putExtra("title", getResources().getString(R.string.my_dsh));
				intent.putExtra("OrderStatus", "25");
				startActivity(intent);
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","WAITRECEIVE"));
			}
			break;
		case R.id.myorder_waitevaluate://待评价
			if(UserSession.getInstance().isLoggedIn()){
				intent = new Intent(this,MyOrderActivity.class);
				// Only this entry sets commentStatus; MyOrderActivity forwards it as the
				// commentStatus request field, matching the "1" used for the to-evaluate count in
				// onResume.
				intent.putExtra("title", getResources().getString(R.string.my_dpj));
				intent.putExtra("OrderStatus", "30");//待评价状态传30
				intent.putExtra("commentStatus", "1");//待评价页面commentStatus传值为1
				startActivity(intent);
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","WAITVALUATE"));
			}
			break;
		case R.id.myorder_aftersale://售后客服
			if(UserSession.getInstance().isLoggedIn()){
				startActivity(new Intent(this,AfterSaleActivity.class));
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","AFTERSALEACTIVITY"));
			}
			break;
		case R.id.yhj://优惠券
			if(UserSession.getInstance().isLoggedIn()){
				startActivity(new Intent(this,MyCoupon.class));
			}else{
				startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","YHQACTIVITY"));
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The left title-bar button, given the setting icon in onCreate, opens SettingActivity whether
	 * or not the user is logged in.
	 */
	@Override
	public void onClickLeft(View v) {
		startActivity(new Intent(this,SettingActivity.class));
	}
	@Override
	public void onClickRight(View v) {
		
	}
	/**
	 * 关注的商品
	 * @param v
	 */
	public void onCollectProductClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			// SELECT 0 here and 1 in onCollectShopClick are the only difference between the two
			// entries; both send ACTIVITY COLLECTIONPRODUCTACTIVITY to login.
			startActivity(new Intent(this,FoucsManagerActivity.class).putExtra("SELECT", 0));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","COLLECTIONPRODUCTACTIVITY").putExtra("SELECT", 0));
		}
	}
	/**
	 * 关注的店铺
	 * @param v
	 */
	public void onCollectShopClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,FoucsManagerActivity.class).putExtra("SELECT", 1));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","COLLECTIONPRODUCTACTIVITY").putExtra("SELECT", 1));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened once here and reused by every onResume to count history rows.
		dbHelper = new MallRecordDao(this);
		showLeftHideRight(true);
		setTitleText(R.string.my_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.setting);
		setRightButtonMessage();
		
		// Found through getParent(), not this layout: the cart badge lives in the hosting
		// activity's layout, so this screen must run embedded in a parent activity, otherwise
		// getParent() is null and this line throws.
		cartBadge = (TextView) getParent().findViewById(R.id.mainGwc_count);
		waitPayBadge = (TextView) findViewById(R.id.myorder_waitpay_count);
		waitReceiveBadge = (TextView) findViewById(R.id.myorder_waitreceive_count);
		waitEvaluateBadge = (TextView) findViewById(R.id.myorder_waitevaluate_count);
		discountView = (TextView) findViewById(R.id.ZK_text);
		nicknameView = (TextView) findViewById(R.id.user_nickname);
		settingLayout = (LinearLayout) findViewById(R.id.user_setting_layout);
		loginLayout = (LinearLayout) findViewById(R.id.user_login_layout);
		avatarView = (ImageView) findViewById(R.id.user_imageView);
		balanceView = (TextView) findViewById(R.id.my_zj_textView);
		favoriteBrandView = (TextView) findViewById(R.id.my_gzbe_textView);
		favoriteShopView = (TextView) findViewById(R.id.my_gzdp_textView);
		eventView = (TextView) findViewById(R.id.my_hd_textView);
		
		couponView = (TextView) findViewById(R.id.yhj);		
		// Coupon and order entries share onClick and are told apart by view id.
		couponView.setOnClickListener(this);
		//我的订单查看全部
		findViewById(R.id.myorderlayout).setOnClickListener(this);
		//我的订单各个状态的监听
		((TextView) findViewById(R.id.myorder_waitpay)).setOnClickListener(this);
		((TextView) findViewById(R.id.myorder_waitreceive)).setOnClickListener(this);
		((TextView) findViewById(R.id.myorder_waitevaluate)).setOnClickListener(this);
		((TextView) findViewById(R.id.myorder_aftersale)).setOnClickListener(this);
		
		//初始化数据请求对象
		presenter = new AccountRequest(this, this, this);
	}
	/**
	 * 分销中心
	 * @param v
	 */
	public void onFxClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			// MyWallectActivity reads ACTIVITY as its wallet type and handles FLACTIVITY,
			// JYBACTIVITY and YYBACTIVITY; the same value goes to login when logged out.
			startActivity(new Intent(this,MyWallectActivity.class).putExtra("ACTIVITY","FLACTIVITY"));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","FLACTIVITY"));
		}
	}
	/**
	 * 会员中心
	 * @param v
	 */
	public void onHyzxClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,HyzxActivity.class));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","HYZXACTIVITY"));
		}
	}
	/**
	 * 点击进入我的酒易钱包
	 * @param v
	 */
	public void onJybClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,MyWallectActivity.class).putExtra("ACTIVITY","JYBACTIVITY"));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","JYBACTIVITY"));
		}
	}
	/**
	* 登陆点击
	* @param v
	*/
	public void onLoginClick(View v){
		// Does nothing for a logged-in user, and unlike most entries starts login without an
		// ACTIVITY extra.
		if(!UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a login or logout done elsewhere shows here.
		// Logged in, it draws user data and sends four requests; logged out, it resets the texts
		// and hides every badge without any request.
		if(UserSession.getInstance().isLoggedIn()){
			avatarView.setBackgroundResource(R.drawable.login_circle_bg);
			settingLayout.setBackgroundResource(R.drawable.user_bg);
			
			// Falls back to the account name when the nickname is null or empty.
			String nickName = (UserSession.getInstance().getNickname() != null && UserSession.getInstance().getNickname().length() > 0 ? UserSession.getInstance().getNickname():UserSession.getInstance().getUserAccount());
			// Only user type "5" gets the discount line. The discount is parsed as a double and
			// multiplied by 10, so "0.8" shows as "企业折扣信息:8.0折". The literal text "null" is
			// skipped like a real null, and other non-numeric text makes Double.valueOf throw
			// NumberFormatException.
			if(UserSession.getInstance().getUserType()!=null && UserSession.getInstance().getUserType().equals("5")){
				if(UserSession.getInstance().getDiscount()!=null && !UserSession.getInstance().getDiscount().equals("null")){
					double discount = Double.valueOf(UserSession.getInstance().getDiscount())*10;
					discountView.setText("企业折扣信息:"+discount+"折");
				}
			}
			
			nicknameView.setText(nickName);
			loginLayout.setVisibility(View.VISIBLE);
			//初始化浏览历史数量显示
			String[] selectionFiles = new String[]{"userAccount"};
			String[] operators = new String[]{"="};
			String[] values = new String[]{UserSession.getInstance().getUserAccount()};
			// The three arrays are matched by index into one condition, here userAccount = current
			// account, so only this user's rows in BROWERECORD_TABLE are counted; another
			// condition needs one more entry in each array.
			int count = dbHelper.countRecords("BROWERECORD_TABLE", selectionFiles, operators, values);
			balanceView.setText(String.valueOf(count));
			//初始化购物车和三种订单状态的数量显示
			presenter.requestSimple("https://www.shop.example/", "ApiShoppingCart/GetShoppingCartCount");
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("orderStatus", "10");
			requestParams.put("searchName", "");
			requestParams.put("commentStatus", "");
			presenter.requestWithParams("https://www.shop.example/", "ApiOrder/GetOrderNum", requestParams);

			Map<String, Object> requestParams2 = new HashMap<String, Object>();
			requestParams2.put("orderStatus", "25");
			requestParams2.put("searchName", "");
			requestParams2.put("commentStatus", "");
			presenter.uploadData("https://www.shop.example/", "ApiOrder/GetOrderNum", requestParams2);

			Map<String, Object> requestParams3 = new HashMap<String, Object>();
			requestParams3.put("orderStatus", "30");
			requestParams3.put("searchName", "");
			requestParams3.put("commentStatus", "1");
			presenter.deleteData("https://www.shop.example/", "ApiOrder/GetOrderNum", requestParams3);
		}else{
			// Logged out: clears every count and hides all four badges, including the parent's
			// cart badge, since no request is sent to redraw them.
			avatarView.setBackgroundResource(R.drawable.unlogin_circle);
			settingLayout.setBackgroundResource(R.drawable.user_unlogin_bg);
			
			nicknameView.setText("");
			balanceView.setText("");
			favoriteBrandView.setText("");
			favoriteShopView.setText("");
			eventView.setText("");
			loginLayout.setVisibility(View.GONE);
			
			cartBadge.setVisibility(View.GONE);
			cartBadge.setText("");
			waitPayBadge.setVisibility(View.GONE);
			waitPayBadge.setText("");
			waitReceiveBadge.setVisibility(View.GONE);
			waitReceiveBadge.setText("");
			waitEvaluateBadge.setVisibility(View.GONE);
			waitEvaluateBadge.setText("");
		}
	}
	/**
	 * 设置界面的点击监听
	 * @param v
	 */
	public void onSettingClick(View v){
		// Opens login without an ACTIVITY extra when logged out, like onLoginClick.
		if(UserSession.getInstance().isLoggedIn()){
			startActivity(new Intent(this,UserInfoActivity.class));
		}else{
			startActivity(new Intent(this,LoginActivity.class));
		}
	}
	/**
	 * 点击进入银易币钱包
	 * @param v
	 */
	public void onYybClick(View v){
		if(UserSession.getInstance().isLoggedIn()){
			// Same wallet screen as onJybClick and onFxClick, told apart only by the YYBACTIVITY
			// value.
			startActivity(new Intent(this,MyWallectActivity.class).putExtra("ACTIVITY","YYBACTIVITY"));
		}else{
			startActivity(new Intent(this,LoginActivity.class).putExtra("ACTIVITY","YYBACTIVITY"));
		}
	}
}
