/*
 * Shows one order's details, with a status panel and actions that depend on its status. onCreate
 * reads the order id and status from the intent, chooses the visible panel, gives each button a
 * listener object holding this activity and requests the order model. Every reply reaches onResult
 * as a list whose first element is a string tag, which is removed before the rest is read. Tag "0"
 * fills the screen, "1" leaves on success, "2" marks the order cancelled and "3" opens checkout.
 * resultChanged records any change, and onBackPressed reports it to the caller as RESULT_OK.
 */
package com.telradex.mall.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.MultiResultRequest;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.Address;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.OrderDetail;
import com.telradex.mall.model.OrderItem;
import com.telradex.mall.shoppingcart.CheckstandActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.StoragePaths;
import com.telradex.mall.view.ConfirmDialog;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderFinishActivity extends BaseActivity implements DialogInterface.OnClickListener, ApiCallback, RefreshListener {

	/**
	 * Order id from the "orderId" extra; it is sent as the request parameter and displayed as
	 * given.
	 */
	String orderId;
	/**
	 * Status from the "ORDERSTATUSID" extra. It drives updateStatusViews and becomes "Cancelled"
	 * after a successful cancellation.
	 */
	String orderStatus;
	/**
	 * Raw list of OrderItem objects taken from index 2 of the tag "0" reply. It stays null until
	 * that reply arrives, which onResult uses to tell a first failure from a later one.
	 */
	private ArrayList productList;
	private OrderDetail orderInfo;
	private Address addressInfo;
	private TextView invoiceText;
	/**
	 * Set when the order was changed on this screen; onBackPressed turns it into RESULT_OK.
	 */
	boolean resultChanged = false;
	private ImageLoader imageLoader;
	MultiResultRequest request;

	EmptyView emptyView;
	/**
	 * Four status panels. After updateStatusViews exactly one of them is visible.
	 */
	private RelativeLayout finishLayout, waitReceiveLayout, cancelledLayout, pendingLayout;
	private TextView titleText;

	private TextView sendStyleText;

	private TextView couponPriceText;

	private TextView ybPriceText;

	/**
	 * Restyled by onResult when any product in the order is flagged as disabled.
	 */
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_finish);

		imageLoader = ImageLoader.getInstance();
		orderId = getIntent().getStringExtra("orderId");
		orderStatus = getIntent().getStringExtra("ORDERSTATUSID");
		// The empty view reports its retry action back to this activity through onRetry.
		this.emptyView = (EmptyView) this.findViewById(R.id.emptyView);
		this.emptyView.setListener(this);
		// 发票类型
		invoiceText = (TextView) findViewById(R.id.IsneedInvoiceText);
		// 订单状态展示
		finishLayout = (RelativeLayout) findViewById(R.id.finish_RelativeLayout);
		waitReceiveLayout = (RelativeLayout) findViewById(R.id.waitReceiver_RelativeLayout);
		cancelledLayout = (RelativeLayout) findViewById(R.id.zcgm_RelativeLayout);
		pendingLayout = (RelativeLayout) findViewById(R.id.zf_RelativeLayout);

		sendStyleText = (TextView) findViewById(R.id.text_sendstyle);
		titleText = (TextView) findViewById(R.id.activity_finish_title);
		couponPriceText = (TextView) findViewById(R.id.yhqPriceTextView);
		ybPriceText = (TextView) findViewById(R.id.ybPriceTextView);
		payButton = (Button) findViewById(R.id.btn_qzf);

		findViewById(R.id.left_back).setOnClickListener(new BackClickListener(this));
		// updateStatusViews reads the four panels and titleText, so it must run after all the
		// findViewById calls above.
		updateStatusViews();
		findViewById(R.id.order_delete).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.btn_del).setOnClickListener(new DismissClickListener(this));
		// 取消订单
		findViewById(R.id.btn_qxdd).setOnClickListener(new ShowDialogClickListener(this));
		// 去支付
		findViewById(R.id.btn_qzf).setOnClickListener(new ConfirmOrderClickListener(this));
		// 确认收货
		findViewById(R.id.image_qrsh).setOnClickListener(new ActionClickListener(this));
		// 重新购买
		findViewById(R.id.order_reBuy).setOnClickListener(new NoOpClickListener(this));
		// 评价晒单
		findViewById(R.id.btn_pjsd).setOnClickListener(new CustomerServiceClickListener(this));
		request = new MultiResultRequest(this, this, this);
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("orderId", orderId);
		// The loading view stays up until onResult hides it for a tagged reply.
		this.emptyView.showLoading();
		request.requestList("http://www.shop.example/", "ApiOrder/GetOrderModelById", requestParams);
	}

	public void onRebuyClick(View view) {

	}

	/**
	 * Hides all four panels, then shows one. A null status or "Complete" shows the finished panel,
	 * "Cancelled" shows the cancelled panel under the same title, and "Pending" shows the pending
	 * panel. Any other value falls through to the wait-for-receipt panel.
	 */
	final void updateStatusViews() {
		finishLayout.setVisibility(View.GONE);
		waitReceiveLayout.setVisibility(View.GONE);
		cancelledLayout.setVisibility(View.GONE);
		pendingLayout.setVisibility(View.GONE);
		if (orderStatus == null || orderStatus.equals("Complete")) {
			finishLayout.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.aftersafe_wc));
		} else if (orderStatus.equals("Cancelled")) {
			cancelledLayout.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.aftersafe_wc));
		} else if(orderStatus.equals("Pending")){
			pendingLayout.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.my_dfk));
		}else {
			waitReceiveLayout.setVisibility(View.VISIBLE);
			titleText.setText(getString(R.string.my_dsh));
		}
	}

	/**
	 * The static helpers here take the activity as an explicit argument, so the separate listener
	 * and callback classes can act on its state.
	 */
	static void markResultChanged(OrderFinishActivity activity) {
		activity.resultChanged = true;
	}

	static void showDeleteDialog(OrderFinishActivity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity,
				activity.getString(R.string.diaglog_order_delete_title),
				activity.getString(R.string.diaglog_button_cancel), activity.getString(R.string.diaglog_button_yes),
				new DeleteOrderCallback(activity));
		// Android requires requestWindowFeature before the dialog's content is created, which is
		// why it is called ahead of show. The same order is kept in the other two dialog helpers.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	static void showCancelDialog(OrderFinishActivity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity,
				activity.getString(R.string.diaglog_order_cancel_title),
				activity.getString(R.string.diaglog_button_cancel), activity.getString(R.string.diaglog_button_yes),
				new CancelOrderCallback(activity));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	static void showConfirmDialog(OrderFinishActivity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.diaglog_confirm_title),
				activity.getString(R.string.diaglog_button_cancel), activity.getString(R.string.diaglog_confirm),
				new ConfirmDeliveryCallback(activity));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	@Override
	public final void onResult(ArrayList result) {
		if (result != null) {
			// The tag is removed first, so the payload of every branch below starts at index 0.
			String tag = (String) result.get(0);
			result.remove(0);
			if (tag.equals("0")) {
				emptyView.hide();
				// For tag "0", the payload is ordered as order detail, address, then product list.
				orderInfo = (OrderDetail) result.get(0);
				addressInfo = (Address) result.get(1);
				productList = (ArrayList) result.get(2);
				invoiceText.setText(orderInfo.getInvoice());
				// When the send style is the literal "自提", the pickup point is appended in
				// parentheses. Any other style, including null, is shown as is.
				if (orderInfo.getSendStyle() != null && orderInfo.getSendStyle().equals("自提")) {
					sendStyleText.setText(orderInfo.getSendStyle() + "(" + orderInfo.getPickupPoint() + ")");
				} else {
					sendStyleText.setText(orderInfo.getSendStyle());
				}
				TextView orderid = (TextView) findViewById(R.id.lock_orderid);
				orderid.setText(orderId);
				TextView committime = (TextView) findViewById(R.id.committime);
				// Turns the timestamp into display text by replacing "T" with two spaces and
				// cutting at the first "." to drop fractional seconds. For example,
				// "…T10:20:30.123" becomes "…  10:20:30".
				String committextime = orderInfo.getCreateTime().replaceAll("T", "  ");
				String[] split = committextime.split("\\.");
				// split returns an empty array only when the text is nothing but dots; in that
				// case the text after the replacement is kept.
				if (split.length > 0) {
					committextime = split[0];
				}
				committime.setText(committextime);
				((TextView) findViewById(R.id.order_name)).setText(addressInfo.getName());
				((TextView) findViewById(R.id.order_phone)).setText(addressInfo.getCellphoneNumber());
				TextView orderDz = (TextView) findViewById(R.id.order_dz);
				// The street name is compared with the literal text "null" and left out of the
				// joined address when it matches.
				if (addressInfo.getStreetName().equals("null")) {
					orderDz.setText(addressInfo.getStateProvinceName() + addressInfo.getCityName() + addressInfo.getDistrictName() + addressInfo.getAddress1());
				} else {
					orderDz.setText(addressInfo.getStateProvinceName() + addressInfo.getCityName() + addressInfo.getDistrictName() + addressInfo.getStreetName()
							+ addressInfo.getAddress1());
				}
				TextView all = (TextView) findViewById(R.id.allmoney);
				all.setText(getString(R.string.money_unit) + orderInfo.getAllMoney());
				TextView back = (TextView) findViewById(R.id.backmoney);
				// The refund, shipping, coupon and yb amounts are parsed with Float.valueOf, so a
				// missing or non-numeric value throws here. They are formatted with
				// StoragePaths.priceFormat and prefixed with the currency unit and a sign.
				back.setText("" + getString(R.string.money_unit) + "-" + StoragePaths.priceFormat.format(Float.valueOf(orderInfo.getBackMoney())));
				TextView send = (TextView) findViewById(R.id.sendmoney);
				send.setText("" + getString(R.string.money_unit) + "+" + StoragePaths.priceFormat.format(Float.valueOf(orderInfo.getSendMoney())));
				TextView real = (TextView) findViewById(R.id.realmoney);
				real.setText(getString(R.string.money_unit) + orderInfo.getRealMoney());
				TextView oncreattime = (TextView) findViewById(R.id.oncreattime);
				oncreattime.setText(committextime);
				couponPriceText.setText("" + getString(R.string.money_unit) + "-" + StoragePaths.priceFormat.format(Float.valueOf(orderInfo.getCouponPrice())));
				ybPriceText.setText("" + getString(R.string.money_unit) + "-" + StoragePaths.priceFormat.format(Float.valueOf(orderInfo.getYbPrice())));

				LinearLayout linadd = (LinearLayout) findViewById(R.id.linadd);
				// One inflated lock_item row is appended to linadd for each product.
				for (int i = 0; i < productList.size(); i++) {
					View view = getLayoutInflater().inflate(R.layout.lock_item, null);
					OrderItem info = (OrderItem) productList.get(i);
					TextView disTextView = (TextView) view.findViewById(R.id.lock_item_productdisable);
					// ProductDisable is compared case-insensitively with "true". A single disabled
					// item is enough to restyle the pay button.
					if (info.getProductDisable() != null && info.getProductDisable().equalsIgnoreCase("true")) {
						disTextView.setVisibility(View.VISIBLE);
						// A disabled product restyles the pay button
						payButton.setBackgroundResource(R.drawable.red_bg_stroke);
						payButton.setTextColor(getResources().getColor(R.color.red));
						payButton.setClickable(true);
					}
					String price = info.getPrice();
					String num = info.getCount();
					String content = info.getTitle();
					String imageUrl = info.getImageUrl();

					TextView item_price = (TextView) view.findViewById(R.id.price);
					item_price.setText(getString(R.string.money_unit) + price);
					TextView item_num = (TextView) view.findViewById(R.id.num);
					item_num.setText("x" + num);
					TextView item_content = (TextView) view.findViewById(R.id.content);
					item_content.setText(content);
					ImageView image = (ImageView) view.findViewById(R.id.image);
					imageLoader.displayImage(imageUrl, image, AppUtils.buildDefaultImageOptions());
					LinearLayout item_line = (LinearLayout) view.findViewById(R.id.lockItem_line);
					// Every row except the last shows its divider line.
					if (i < productList.size() - 1) {
						item_line.setVisibility(View.VISIBLE);
					} else {
						item_line.setVisibility(View.GONE);
					}
					View findViewById = view.findViewById(R.id.lock_item);
					// Each row's click listener gets that row's OrderItem.
					findViewById.setOnClickListener(new CategoryClickListener(this, info));
					linadd.addView(view);

				}
			} else if (tag.equals("1")) {
				emptyView.hide();
				// For tag "1", the payload is a single status string. "success" marks the order
				// changed and leaves through onBackPressed, so the caller receives RESULT_OK.
				String result1 = (String) result.get(0);
				if (result1.equals("success")) {
					resultChanged = true;
					onBackPressed();
				}
			} else if (tag.equals("2")) {
				emptyView.hide();
				String result1 = (String) result.get(0);
				if (result1.equals("success")) {
					AppUtils.showToast(this, "成功取消订单!");
					// The panels are updated in place from the new status, without reloading the
					// order.
					orderStatus = "Cancelled";
					updateStatusViews();
					resultChanged = true;
					
				} else {
					AppUtils.showToast(this, "取消订单失败!");
				}
			}  else if (tag.equals("3")) {
				emptyView.hide();
				if(result.size()>0){
					// For tag "3", the ConfirmOrderInfo is passed to CheckstandActivity under the
					// key "COMFIRMORDERINFO" with request code 1, which onActivityResult checks.
					ConfirmOrderInfo checkstand = (ConfirmOrderInfo) result.get(0);
					if(checkstand.getResult().equals("success")&&checkstand!=null){
						Intent intent = new Intent(this,CheckstandActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("COMFIRMORDERINFO", checkstand);
						intent.putExtras(bundle);
						startActivityForResult(intent, 1);
					}
				}
			}
		} else {
			// A null reply shows the retry view only if nothing has loaded yet. Otherwise the data
			// already shown stays and only a toast appears.
			if(orderInfo==null&&addressInfo==null&&productList==null){
				emptyView.showRetry();
			}else{
				AppUtils.showCenteredToast(this, getString(R.string.toast_network_disconnect));
			}
		}
	}
			

	@Override
	public final void onRetry() {
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code for request 1, including a cancelled checkout, starts OrderStatusTask.
		if(requestCode == 1){
		    new OrderStatusTask(this).execute();
		}
	}
	@Override
	public void onBackPressed() {
		// The empty intent carries no data; RESULT_OK alone tells the caller the order changed.
		if (resultChanged)  setResult(RESULT_OK, new Intent());
		super.onBackPressed();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
