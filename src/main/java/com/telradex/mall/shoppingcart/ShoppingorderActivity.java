/*
 * Checkout state is shared through fields. The summary reply fills total, shippingFee, coupons and
 * vendors. refreshPayAmount and refreshTotal read those fields to show the amount due, and
 * submitOrder reads them to build the order parameters. Coupon choices are kept in the UserSession
 * singleton: it is reset in onCreate, read by refreshTotal on every resume after the first, and
 * read by submitOrder. pendingAction records whether the last request was the checkout load (1) or
 * the order submission (2), so onRetry repeats the right one. exchangeNum is the YuanBao amount.
 * refreshTotal subtracts it, submitOrder sends it and onYbClick preselects it.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.CartApi;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.Coupon;
import com.telradex.mall.model.PickUpAddress;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;
import com.telradex.mall.view.MyScrollView;
import com.telradex.mall.view.PositionListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Checkout screen. It loads the default address and the checkout summary for the passed cart
 * items, applies coupons and a YuanBao amount, and submits the order. All replies arrive in
 * onResult, told apart by a leading status code.
 */
public class ShoppingorderActivity extends BaseActivity implements View.OnClickListener,ApiCallback,RefreshListener,PositionListener{
	ImageLoader loader;
	private View addressLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView shortAddressView;
	private TextView addressView;
	private TextView freightView;
	private TextView totalView;
	private TextView discountView;
	private TextView payView;
	private CheckBox invoiceCheck;
    private EmptyView emptyView;
    TextView yuanbView;
    private TextView cartYuanbView;
    private TextView couponView;
    /**
     * Set to the same list object as products when the summary arrives.
     */
    private ArrayList cartItems = new ArrayList();
    /**
     * Filled by bindProducts, grouping the checkout products under their vendor id.
     */
    HashMap<String, ArrayList<CartItem>> itemsByVendor = new HashMap<String, ArrayList<CartItem>>();
    ArrayList coupons=new ArrayList();
    ArrayList<CartShop> vendors = new ArrayList<CartShop>();
    ArrayList products = new ArrayList();
	com.telradex.mall.model.CartSummary priceInfo = new com.telradex.mall.model.CartSummary();
    /**
     * Keyed by vendor id. submitOrder sends each value under "remark" plus that id.
     */
    HashMap remarks = new HashMap();
    /**
     * Keyed by shop id. The summary reply sets every vendor to the order_kd text, and submitOrder
     * adds a pick-up address only for vendors whose value equals order_zt.
     */
    HashMap shippingMethods = new HashMap();
    /**
     * Holds the first pick-up address of each vendor that has any, keyed by shop id.
     */
    HashMap pickUpAddresses = new HashMap();
    private String addressId;
    private Object address;
    private CartApi orderTask;
    private String cartItemIds ;
    private String vendorIds;
    private String total;
    String shippingFee;
    private String platformCoupon=null;
    String exchangeNum;
	private String activityType;
    /**
     * Two decimal places, for example 115.5 is formatted as "115.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.addaddress:
			Intent intent = new Intent(this, AddressActivity.class);
			intent.putExtra("defaulid", this.addressId);
			intent.putExtra("ACTIVITY", "SHOPPINGORDERACTIVITY");
			// Request code 1 is matched in onActivityResult, which accepts only result code 2 from
			// the address picker.
			startActivityForResult(intent, 1);
			break;
		case R.id.tjdd:
			
			submitOrder();
			
			break;
		default:
			break;
		}
	}

	
	@Override
	public final void onResult(ArrayList data) {
		if(data==null){
        	// A failed request leaves the retry view showing. onRetry then repeats the load or the
        	// submission according to pendingAction.
        	emptyView.showRetry();
        }else{
        	// the first element tells which request answered: 0 addresses, 1 checkout data, 2 order confirmation
        	String num =(String) data.get(0);
        	data.remove(0);
        	if(num.equals("0")){
        		emptyView.hide();
        		// Every address flagged "true" as default is taken and shown, so if several are
        		// flagged the last one in the list wins.
        		for(int i=0;i<data.size();i++){
        			if(((com.telradex.mall.model.Address)data.get(i)).getIsDefaultShippingAddress().equals("true")){
        				this.addressId = ((com.telradex.mall.model.Address)data.get(i)).getId();
        				this.address = (com.telradex.mall.model.Address)data.get(i);
        				showAddress();
        			}
        		}
        	}else if(num.equals("1")){
        		emptyView.hide();
        		if(data!=null && data.size()>0 ){    		
        			// After the status is removed, the four elements are coupons, vendors,
        			// products and the price summary, in that order.
        			this.coupons =(ArrayList) data.get(0);    			
        			this.vendors=(ArrayList) data.get(1);   			
        			this.products=(ArrayList) data.get(2);    			
        			cartItems =(ArrayList) data.get(2);
        			priceInfo = (com.telradex.mall.model.CartSummary)data.get(3);    			
        			// The YuanBao hint is hidden when the summary has a positive YuanBao amount.
        			// It is shown when the amount is null, the text "null" or not above zero.
        			if(priceInfo!=null && priceInfo.getYuanBao()!=null && !priceInfo.getYuanBao().equals("null") && (new BigDecimal(priceInfo.getYuanBao())).compareTo(new BigDecimal("0"))>0){
	        			cartYuanbView.setVisibility(View.GONE);
	        		}else{
	        			cartYuanbView.setVisibility(View.VISIBLE);
	        		}   
	         		// The coupon hint is hidden as soon as either platform coupons or any vendor's
	         		// coupon list is non-empty.
	         		boolean shopCoupon = false;
        			for(int i=0; vendors!=null && i<vendors.size();i++){
        				if( ( vendors.get(i).getCouponList()!=null && vendors.get(i).getCouponList().size()>0 ) ){
        					shopCoupon = true;
        					break;
        				}
        			}

        			if((coupons!=null && coupons.size()!=0)  || shopCoupon ){
            			couponView.setVisibility(View.GONE);

        			}else {
        				couponView.setVisibility(View.VISIBLE);
        			}
        			// Strips the ¥ sign and thousands separators so the text parses as a number,
        			// for example "¥1,234.50" becomes "1234.50".
        			total = priceInfo.getTotalText().replaceAll("\u00A5", "");
        			total = total.replaceAll(",", "");
        			     			
        			double f =0;
        			// Sums freight across vendors. For example, "¥10.00" and "¥5.50" give 15.5,
        			// stored through String.valueOf as "15.5".
        			for(int i=0; i<this.vendors.size();i++){
        				String feight = vendors.get(i).getFreight().replaceAll("\u00A5", "");
        				double freight = Double.parseDouble(feight);
        				Log.e("parseDouble", String.valueOf(freight));
        				f = f + freight;
        			}
        			
        			shippingFee =  String.valueOf(f);
        			for(int i=0; i<this.vendors.size();i++){
        				this.shippingMethods.put(vendors.get(i).getShopId(), getString(R.string.order_kd));
        				if( vendors.get(i).getPickUpAddresses().size()>0){
        					this.pickUpAddresses.put(vendors.get(i).getShopId(), ((PickUpAddress)vendors.get(i).getPickUpAddresses().get(0)).getAddress());
        				}
        			}
        			// Must run after total and shippingFee are set, because it reads both fields.
        			refreshPayAmount();
                if(total!=null){
                	totalView.setText(getString(R.string.money_unit)+total);
                }
     
				findViewById(R.id.yhj_layout).setOnClickListener(new CouponsClickListener(this));
        		bindProducts();
        		findViewById(R.id.yhj_layout).setVisibility(View.VISIBLE);
        		}else{
        			// An empty summary reply hides the coupon section entirely.
        			findViewById(R.id.yhj_layout).setVisibility(View.GONE);
        			
        		}
        	}
        	else if(num.equals("2")){
        		emptyView.hide();
        		// Closes the progress dialog that submitOrder opened.
        		dismissLoading();
        		if(data!=null && data.size()>0 ){
        			ConfirmOrderInfo info=(ConfirmOrderInfo)data.get(0);
        			// getResult must be non-null. On success the activity finishes whether or not
        			// an auth transaction id came back. It opens the checkstand only when there is an id.
        			if(info.getResult().equals("success")){
        				AppUtils.showToast(this,"订单提交成功!");
            			if(info!=null && info.getAuthTransactionId()!=null && !info.getAuthTransactionId().equals("null") && !info.getAuthTransactionId().equals("")){
            				Intent intent = new Intent(ShoppingorderActivity.this,CheckstandActivity.class);
            				Bundle bundle=new Bundle(); 
            				bundle.putSerializable("COMFIRMORDERINFO", info);
            				intent.putExtras(bundle);
            				startActivity(intent);
            			}
            			finish();
        			}else{
        				AppUtils.showToast(this,info.getMessage());
        			}

        		}
        	}
        	
        }
	}
	@Override
	public final void onPositionChanged(int position) {
		// Any scroll change hides the address banner, and nothing here shows it again.
		addressLayout.setVisibility(View.GONE);
	}
	@Override
	public final void onRetry() {
		// A pendingAction of 0 means nothing has been requested yet, so retry does nothing.
		if(pendingAction==1)
			loadCheckout();
		else if(pendingAction==2)
			submitOrder();
	}
	private void showAddress(){
		// A street name equal to the text "null" is treated as missing and left out. The parts are
		// joined without separators, and the short line is prefixed with order_sz. When no address
		// is set, all four fields are cleared.
		if( this.address!=null){
          	System.out.println("........................");
           	nameView.setText( ((com.telradex.mall.model.Address)this.address).getName());
        	phoneView.setText( ((com.telradex.mall.model.Address)this.address).getCellphoneNumber());
        	if(( ((com.telradex.mall.model.Address)this.address).getStreetName()).equals("null")){
        		addressView.setText( ((com.telradex.mall.model.Address)this.address).getStateProvinceName()+
        				( ((com.telradex.mall.model.Address)this.address).getCityName())+
        				( ((com.telradex.mall.model.Address)this.address).getDistrictName())+
        				( ((com.telradex.mall.model.Address)this.address).getAddress1()));
        		shortAddressView.setText(getString(R.string.order_sz)+
				( ((com.telradex.mall.model.Address)this.address).getStateProvinceName())+
				( ((com.telradex.mall.model.Address)this.address).getCityName())+
				( ((com.telradex.mall.model.Address)this.address).getDistrictName())+
				( ((com.telradex.mall.model.Address)this.address).getAddress1()));
        	}else{
        		addressView.setText( ((com.telradex.mall.model.Address)this.address).getStateProvinceName()+
        				( ((com.telradex.mall.model.Address)this.address).getCityName())+
        				( ((com.telradex.mall.model.Address)this.address).getDistrictName())+
        				( ((com.telradex.mall.model.Address)this.address).getStreetName())+
        				( ((com.telradex.mall.model.Address)this.address).getAddress1()));
        		shortAddressView.setText(getString(R.string.order_sz)+
        				( ((com.telradex.mall.model.Address)this.address).getStateProvinceName())+
        				( ((com.telradex.mall.model.Address)this.address).getCityName())+
        				( ((com.telradex.mall.model.Address)this.address).getDistrictName())+
        				( ((com.telradex.mall.model.Address)this.address).getStreetName())+
        				( ((com.telradex.mall.model.Address)this.address).getAddress1()));
        	}
        }else{
           	nameView.setText("");
        	phoneView.setText("");
        	shortAddressView.setText("");
        	addressView.setText("");
        }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns without ADDRESS_DETAIL, the current address is dropped, so
		// submitOrder refuses to submit until another address is chosen.
		if(resultCode==2 && requestCode==1){
			if(data.getSerializableExtra("ADDRESS_DETAIL")!=null){
				this.address = data.getSerializableExtra("ADDRESS_DETAIL");
				if(this.address!=null){
					this.addressId = ( (com.telradex.mall.model.Address)this.address).getId();
				}
			}else{
				this.addressId = null;
				this.address = null;
			}
	        	showAddress();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingorder);
		loader = ImageLoader.getInstance();
		this.emptyView = (EmptyView) findViewById(R.id.emptyView);
	    this.emptyView.setListener(this);
		
		// cartItemIds is sent unchanged in both requests. vendorIds is split on commas in
		// submitOrder.
		this.cartItemIds = this.getIntent().getStringExtra("hidShoppingCartItemIds");
		this.vendorIds = this.getIntent().getStringExtra("hidShoppingCartvendorIds");
		Log.e("hidShoppingCartItemIds",cartItemIds+"");
		Log.e("hidShoppingCartvendorIds",vendorIds+"");
		// Decides in loadCheckout whether the items go under purchaseImmediately (value
		// LJGMACTIVITY) or removefromcart (any other value).
		activityType = this.getIntent().getStringExtra("ACTIVITY");
		((MyScrollView)findViewById(R.id.MyScrollView)).setScrollListener(this);
		addressLayout = findViewById(R.id.addresslayout);
		findViewById(R.id.addaddress).setOnClickListener(this);
		findViewById(R.id.tjdd).setOnClickListener(this);
		totalView =(TextView)findViewById(R.id.ordernum_jine);
		freightView = (TextView)findViewById(R.id.ordernum_yunfei);
		discountView = (TextView)findViewById(R.id.yhmoney);
		payView = (TextView)findViewById(R.id.order_realpay);
		nameView = (TextView)findViewById(R.id.order_name);
		phoneView = (TextView)findViewById(R.id.order_phone);
		addressView = (TextView)findViewById(R.id.order_dz);
		shortAddressView  = (TextView)findViewById(R.id.toast_address);
		findViewById(R.id.left_back).setOnClickListener(new ShoppingorderBackListener(this));
		invoiceCheck =  (CheckBox)findViewById(R.id.isneedvoteCheckbox);
		invoiceCheck.setOnClickListener(this);	
		yuanbView =  (TextView) findViewById(R.id.ybmoneyTextView);
		cartYuanbView = (TextView) findViewById(R.id.cart_yuanbTextView);
		couponView = (TextView) findViewById(R.id.cart_youhqTextView);
		
		// A new order starts without the coupons chosen for an earlier one.
		UserSession.getInstance().setPlatformCoupon(null);
		UserSession.getInstance().setVendorCoupons(null);
		UserSession.getInstance().setMoney(0);
		this.loadCheckout();
	}
	
	/**
	 * vendorList records which vendor ids have already been seen. The first item of a vendor
	 * creates its list, and later items are appended to it. For example, products from vendors A,
	 * B, A give A→[p1,p3] and B→[p2].
	 */
	private void bindProducts() {
		ArrayList vendorList = new ArrayList();
		for(int i=0;i<this.products.size();i++){
			if(vendorList.contains(((CartItem)this.products.get(i)).getVendorId())){
				((ArrayList)this.itemsByVendor.get(((CartItem)this.products.get(i)).getVendorId())).add((CartItem)this.products.get(i));
			}else{
				vendorList.add(((CartItem)this.products.get(i)).getVendorId());
				ArrayList items = new ArrayList();
				items.add((CartItem)this.products.get(i));
				this.itemsByVendor.put(((CartItem)this.products.get(i)).getVendorId(), items);
			}
		}
		ListView listView = (ListView) findViewById(R.id.listViewProduct);
		listView.setAdapter(new OrderItemAdapter(this));
	}
	/**
	 * Set to 1 by loadCheckout and to 2 by submitOrder before their requests go out.
	 */
	private int pendingAction = 0;
	/**
	 * Sends two requests on one CartApi, one for the address list and one for the checkout
	 * summary, with a single loading view that stays up until onResult hides it.
	 */
	private void loadCheckout() {
		this.pendingAction = 1;
		this.orderTask = new CartApi(this, this, this);
		this.emptyView.showLoading();
		this.emptyView.setLoadBackground(getResources().getColor(R.color.transparent));
		this.orderTask.loadCart("http://www.shop.example/", "ApiCustomer/Addresses");
		HashMap params = new HashMap();
		if(activityType!=null &&  activityType.equals("LJGMACTIVITY"))
			params.put("purchaseImmediately", this.cartItemIds);
		else
			params.put("removefromcart", this.cartItemIds);
		this.orderTask.loadCartSummary("http://www.shop.example/", "ApiShoppingCart/CheckoutOrder", params);
		
	}
	/**
	 * Does nothing but show a toast when no address is chosen. Otherwise it builds per-vendor
	 * fields from the comma-separated vendor ids, adds the coupon, YuanBao and invoice values, and
	 * sends the order.
	 */
	private void submitOrder(){
		if(this.addressId!=null){
			this.pendingAction = 2;
			this.showLoading("",getString(R.string.diaglog_commit));
			HashMap params = new HashMap();
			params.put("hidShoppingCartItemIds", this.cartItemIds);
			// For example, "12,15" adds remark12, radShippingMethod12, remark15 and
			// radShippingMethod15. This local array shadows the field of the same name.
			String[] vendorIds = this.vendorIds.split(",");
			for(int i=0; i<vendorIds.length;i++){
				params.put("remark"+vendorIds[i], this.remarks.get(vendorIds[i]));
				params.put("radShippingMethod"+vendorIds[i], this.shippingMethods.get(vendorIds[i]));
				if(((String)this.shippingMethods.get(vendorIds[i])).equals(getString(R.string.order_zt))){
					params.put("radPickUpAddress"+vendorIds[i], this.pickUpAddresses.get(vendorIds[i]));
				}
			}
			params.put("hidShippingAddressId", this.addressId);
			
 			platformCoupon = UserSession.getInstance().getPlatformCouponIds();
			if(platformCoupon!=null){
				params.put("platformCoupon", platformCoupon);
			}

			ArrayList shopCouponList = UserSession.getInstance().getVendorCoupons();
			if(shopCouponList != null){
				for(int i=0;i<shopCouponList.size();i++){
					String shipCoupon = (String)shopCouponList.get(i);
					// Each entry is split at "=" into a parameter name and value, for example
					// "a=1,2" sends parameter a with value "1,2".
					String[] shipCoupons = shipCoupon.split("=");
					if(shipCoupons[1]!=null)
					params.put(shipCoupons[0],shipCoupons[1]);
				}
			}
			if(exchangeNum!=null){
				params.put("exchangeNum", exchangeNum);
			}
			params.put("isPhone", true);
			if(invoiceCheck.isChecked())
				params.put("needInvoice", "1");
			else
				params.put("needInvoice", "0");
			// The confirmation comes back in onResult with status "2".
			this.orderTask.loadPayments("http://www.shop.example/", "ApiCheckout/ConfirmOrderNew", params);
		}
		else{
			AppUtils.showCenteredToast(this, getString(R.string.diaglog_address_null));
		}
	}

	/**
	 * Acts only when the summary has a positive YuanBao amount. The picker's upper limit is the
	 * smaller of payAmount and that amount. For example, payAmount 80.00 with YuanBao 100 caps at
	 * 80.00, and YuanBao 50 caps at 50. The initial value is exchangeNum when it is positive,
	 * otherwise the cap.
	 */
	public void onYbClick(View v){
		if( priceInfo!=null && priceInfo.getYuanBao()!=null && !priceInfo.getYuanBao().equals("null") 
				&& (new BigDecimal(priceInfo.getYuanBao())).compareTo(new BigDecimal("0"))>0 ){
			String priceInfoYuanb = priceInfo.getYuanBao();
			String value;
			if(this.payAmount!=null && (new BigDecimal(this.payAmount)).compareTo(new BigDecimal(priceInfoYuanb))<=0){
				value = this.payAmount;
			}
			else{
				value = priceInfoYuanb;
		
			}
			
			String selected = value;
			if(exchangeNum!=null && exchangeNum.length()!=0 && (new BigDecimal(exchangeNum)).compareTo(new BigDecimal("0"))>0 ){
				selected = exchangeNum ;
			}		
			NumberPickerDialog m_dlgPicker = new NumberPickerDialog(this, 
					selected ,
					value,
					getString(R.string.cart_yuanb_alert_title)+value+getString(R.string.cart_yuanb_alert_title_end),
					new DiscountInputListener(this));
			m_dlgPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			m_dlgPicker.show();
		}
	}
	
	/**
	 * The amount due before any YuanBao is subtracted, so the cap in onYbClick does not shrink as
	 * exchangeNum grows.
	 */
	private String payAmount;
	/**
	 * Shows freight and total plus freight. For example, total "100.00" and shippingFee "15.5"
	 * display and store 115.50.
	 */
	final void refreshPayAmount(){
		if(this.shippingFee!=null){
			freightView.setText(getString(R.string.money_unit)+ shippingFee);
		}else{
			freightView.setText(getString(R.string.money_unit)+"0.00");
		}
		if(total!=null){
			if (shippingFee!=null){
				Double totals = Double.parseDouble(total) + Double.parseDouble(shippingFee);
				payView.setText(getString(R.string.order_sfk)+String.valueOf(priceFormat.format(totals)));
				this.payAmount = String.valueOf(priceFormat.format(totals));
			}else{
				payView.setText(getString(R.string.order_sfk)+String.valueOf(priceFormat.format(total)));
				this.payAmount = String.valueOf(priceFormat.format(total));
			}
		}else{
			payView.setText(getString(R.string.order_sfk)+"0.00");
		}
	}
	
	/**
	 * The first resume comes straight after onCreate, before the summary has arrived. Later
	 * resumes, such as returning from another screen, recompute the total from UserSession.
	 */
	private boolean firstResume = true;

	@Override
	protected void onResume() {
		super.onResume();
		if(firstResume)
			firstResume = false;
		else
			refreshTotal();
	}
	
	
	/**
	 * Only one discount kind counts, chosen by discountType. With "1", the prices of platform
	 * coupons whose ids appear in the comma list are summed. With "2", the vendor coupons whose
	 * ids appear after "=" in the session entries are summed. For example, total 100, a coupon of
	 * 10 and freight 15.5 store payAmount 105.50; with exchangeNum 20 the screen shows 85.50, and
	 * the result never goes below 0.
	 */
	final void refreshTotal(){
		if(total != null ){
			Double discounts = 0.0;
			
			String couponids = UserSession.getInstance().getPlatformCouponIds();
			String discountType = UserSession.getInstance().getDiscountType();
			if(couponids!=null && discountType!=null && discountType.equals("1")){
				ArrayList platformCoupons = new ArrayList();
				discounts = 0.0;
				String[] couponArr = couponids.split(",");
				for(int i=0;i<couponArr.length;i++){
					platformCoupons.add(couponArr[i]);
				}
				
				for(int i=0;i<this.coupons.size();i++){
					Coupon c = (Coupon)this.coupons.get(i);
					
					if(platformCoupons.contains(c.getId()) && c.getAmount()!=null){
						discounts += Double.valueOf(c.getAmount());
					}
				}
		

				if(discounts > 0){
					// The sum is not formatted, so a discount of 10 shows as "-" + money_unit +
					// "10.0".
					discountView.setText("-"+getString(R.string.money_unit)+discounts);
				}else{
					discountView.setText("");
				}

			}
			ArrayList shopCouponList = UserSession.getInstance().getVendorCoupons();

			if(shopCouponList != null && discountType!=null && discountType.equals("2")){
				ArrayList shopCoupons = new ArrayList();
				discounts = 0.0;
				for(int i=0;i<shopCouponList.size();i++){
					String couponsps = (String)shopCouponList.get(i);
					String shipCoupon = couponsps.split("=")[1];
					String[] couponArr = shipCoupon.split(",");
					for(int j=0;j<couponArr.length;j++){
						shopCoupons.add(couponArr[j]);
					}
				}
				
				for(int i=0;i<this.vendors.size();i++){
					// This local list shadows the platform coupons field and holds only this
					// vendor's coupons.
					ArrayList coupons = this.vendors.get(i).getCouponList();
					for(int t=0;coupons!=null && t<coupons.size();t++){
						Coupon c = (Coupon)coupons.get(t);
						
						if(shopCoupons.contains(c.getId()) && c.getAmount()!=null){
							discounts += Double.valueOf(c.getAmount());
						}
					}
				}
				
				if(discounts > 0){
					discountView.setText("-"+getString(R.string.money_unit)+discounts);
				}else{
					discountView.setText("");
				}

			}

			
      		Double totals = Double.valueOf(total) - discounts;
      		if (shippingFee!=null && shippingFee.length()>0){
      			totals = totals + Double.valueOf(shippingFee);
      		}
      		this.payAmount = String.valueOf(priceFormat.format(totals));
	  		if(this.exchangeNum!=null && exchangeNum.length()>0){
	  			totals = totals - Double.valueOf(exchangeNum);
	  			if(totals < 0) 
	  				totals = 0.00;
	  		}
	  		payView.setText(getString(R.string.order_realpayq)+String.valueOf(priceFormat.format(totals)));
				
		}
	}

}
