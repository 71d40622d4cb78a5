/*
 * Checkout screen for an order passed in by intent: a payment button sends a pay-confirm request,
 * and the reply in onResult either opens a payment web page or hands a signed request to the
 * WeChat app. Both routes end in the same confirm dialog. The web page reaches it through request
 * code 1 in onActivityResult, and the WeChat app through payPending, which onResume checks when
 * the user comes back. orderInfo is set in onCreate and read by both button handlers.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telradex.mall.R;
import com.telradex.mall.api.WxPayService;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.PayResult;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.ConfirmDialog;
import com.telradex.mall.view.EmptyView;
import com.telradex.mall.view.PositionListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 结算页面
 */
public class CheckstandActivity extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener, PositionListener {
	/**
	 * Shown as loading by the button handlers and hidden first thing in onResult, whatever the
	 * reply.
	 */
	private EmptyView emptyView;//指示器
	private WxPayService payPresenter;//支付接口
	private ConfirmOrderInfo orderInfo;//提交订单并确认后的订单信息
	
	private IWXAPI wxApi;//微信支付接口实例
	private PayReq payReq = new PayReq();//向微信请求的实体
	
	/**
	 * Set just after sendReq; onResume clears it before showing the dialog, so the dialog appears
	 * once per WeChat attempt.
	 */
	private boolean payPending = false;//是否已发起微信支付
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkstand);
		
		emptyView = (EmptyView)findViewById(R.id.emptyView);
		emptyView.setListener(this);
		findViewById(R.id.left_back).setOnClickListener(new FinishClickListener(this));
		wxApi = WXAPIFactory.createWXAPI(this, null);
		// Registration comes before any isWXAppInstalled or sendReq call on this instance.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");//向微信注册自己项目的appid
		orderInfo = (ConfirmOrderInfo)getIntent().getSerializableExtra("COMFIRMORDERINFO");
		payPresenter = new WxPayService(this,this,this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (payPending){
			payPending = false;
			showPayDialog();
		}
	}
	
	@Override
	public final void onPositionChanged(int position) {
		
	}

	@Override
	public final void onRetry() {
	}
	@Override
	public final void onResult(ArrayList list) {
		emptyView.hide();
		// A null or empty reply is reported as a lost connection; only the first element is read.
		if (list != null && list.size()>0){
			PayResult info = (PayResult) list.get(0);
			if(info.getResult().equals("success")){
				// Any payment method other than this one is handled as WeChat.
				if (info.getPaymentMethod().equals("Payments.ABCPay")){
					String url = info.getPayUrl();
					// The URL must contain "http" in any letter case; otherwise no page opens and
					// no dialog follows.
					if (url != null && url.toLowerCase().contains("http")){
						Intent intent = new Intent(this, WebViewActivity.class);
						intent.putExtra("PAYURL", url);
						startActivityForResult(intent, 1);
					}
				}else{
					// Same app id as the one registered in onCreate; the other signed fields come
					// straight from the server reply.
					payReq.appId = "YOUR_WECHAT_APP_ID";
					payReq.partnerId = info.getPartnerId();
					payReq.prepayId = info.getPrepayId();
					payReq.packageValue = info.getPackageValue();
					payReq.nonceStr = info.getNonceStr();
					payReq.timeStamp = info.getTimeStamp();
					payReq.sign = info.getSign();
					wxApi.sendReq(payReq);
					payPending = true;
				}
			}else{
				AppUtils.showToast(this, info.getMessage());
			}
		}else{
			AppUtils.showToast(this, getString(R.string.toast_network_disconnect));
		}
	}
	public void onLeftClick(View v) {
		finish();
	}
	/**
	 * 从webview界面返回后弹出支付确认框
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		// Only request code 1 is handled and resultCode is ignored, so the dialog shows however
		// the web page was closed.
		switch (requestCode) {	
		case 1:
			showPayDialog();
			break;
	}	
	}
	@Override
	public void onClick(View v) {
		
	}
	public void onKjzfClick(View view){
		if (!wxApi.isWXAppInstalled()){
			AppUtils.showToast(this, getString(R.string.toast_wx_noinstall));
		}else{
			emptyView.showLoading();
			HashMap<String,String> params = new HashMap<String, String>();
			params.put("authTransationId", orderInfo.getAuthTransactionId());
			params.put("paymentmethod", orderInfo.getQuickPayment().getSystemName());
			payPresenter.request("https://www.mall.example/", "ApiCheckout/PayConfirm", params);
		}
	}
	/**
	 * 微信支付结算
	 */
	public void onWxzfClick(View view){
		emptyView.showLoading();
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("authTransationId", orderInfo.getAuthTransactionId());
		// Same request as onKjzfClick but with the WeChat payment method, and without the
		// installed-app check.
		params.put("paymentmethod", orderInfo.getWechatPayment().getSystemName());
		payPresenter.request("https://www.mall.example/", "ApiCheckout/PayConfirm", params);
		
	}
	private void showPayDialog(){
		ConfirmDialog dialog = new ConfirmDialog(
				this, 
				getString(R.string.diaglog_pay), 
				getString(R.string.diaglog_button_no), 
				getString(R.string.diaglog_button_yyes), 
				new FinishCallback(this));
		// Must run before show, since a window feature can't be requested once content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
	
}
