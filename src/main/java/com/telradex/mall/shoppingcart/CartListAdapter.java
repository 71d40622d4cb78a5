/*
 * Binds the cart as a two-level list. Each group is a shop from the activity's shops list, and its
 * children are the CartItem objects stored under that shop's id in itemsByShopId. Every row is
 * inflated anew and filled from these shared collections, so the adapter keeps no cart data of its
 * own. It reads the activity's selectedItemIds, selectedShopIds and editing flag at bind time.
 * Child rows show the price, promotion text built by matching the item's ActivityProductInfo
 * against the shop's promotion list, a stock or disabled notice, and quantity controls. Each
 * clickable view gets a listener that holds the group and child positions and looks the item up
 * again when clicked.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ActivityDeduction;
import com.telradex.mall.model.ActivityProductInfo;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

final class CartListAdapter extends BaseExpandableListAdapter {
	/**
	 * Owner of all cart state read here; every listener reaches the lists and selection sets
	 * through this field.
	 */
	final CartListActivity activity;
	CartListAdapter(CartListActivity paramCartListActivity) {
		activity = paramCartListActivity;
	}

	@Override
	public final Object getChild(int paramInt1, int paramInt2) {
		// Positions resolve through the shop id, so a shop whose id has no list in itemsByShopId
		// leaves the cast list null and this call throws NullPointerException.
		String str = activity.shops.get(paramInt1).getShopId();
		ArrayList localArrayList = (ArrayList)activity.itemsByShopId.get(str);
		return localArrayList.get(paramInt2);
	}

	@Override
	public final long getChildId(int paramInt1, int paramInt2) {
		// Ids are plain child positions, and hasStableIds returns false, so an id changes whenever
		// items move or are removed.
		return paramInt2; 
	}

	@Override
	public final View getChildView(final int paramInt1, final int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup){
		// The passed convertView is discarded and a fresh cart_item layout is inflated on every
		// call, so nothing carries over from a recycled row.
		paramView = activity.getLayoutInflater().inflate(R.layout.cart_item, null);
		String str1 = activity.shops.get(paramInt1).getShopId();
		ArrayList localArrayList = (ArrayList)activity.itemsByShopId.get(str1);
		final CartItem item = (CartItem)localArrayList.get(paramInt2);
		
		TextView localTextView1 = (TextView)paramView.findViewById(R.id.title);
		localTextView1.setText(item.getProductName());
		
		TextView localTextView2 = (TextView)paramView.findViewById(R.id.price);
		// User type "5" gets the price prefixed with a member-price label; any other type, or a
		// null one, shows the raw price string.
		if (UserSession.getInstance().getUserType()!=null && UserSession.getInstance().getUserType().equals("5")) {
			localTextView2.setText("会员价："+item.getPrice());
		}else{
			localTextView2.setText(item.getPrice());
		}
		
		TextView localTextView3 = (TextView)paramView.findViewById(R.id.Attribute);
		localTextView3.setText(item.getAttribute());
		
		View zkLayout  = paramView.findViewById(R.id.layout_zk);
		TextView zkType = (TextView)paramView.findViewById(R.id.type_text);
		TextView titleZk = (TextView)paramView.findViewById(R.id.title_text);
		ActivityProductInfo productInfo = item.getActivityInfo();
		
		
		// Promotion text is built only when the item has activity info and is flagged to show it.
		// The layout becomes visible here for any promotion kind, even one that matches neither
		// branch, and keeps its layout default otherwise. A null promotion kind throws on the next
		// line.
		if(productInfo!=null && item.isShowActivity()){
			if(productInfo.getPromotionKind().equals("activityinfo")){
				String amount = null;
				String total = null;
				if(productInfo!=null){
					String productActId = productInfo.getActivityId();
					ArrayList<ActivityDeduction> list =  activity.shops.get(paramInt1).getPromotionList();  
	        		// Takes the subtotal and amount from the first shop deduction with the same
	        		// activity id. With no match, both stay null and each money branch below falls
	        		// back to the not-yet-reached label. A deduction with a null activity id
	        		// throws.
	        		for(int i=0;i<list.size();i++){
	        			ActivityDeduction deduction = list.get(i);
	        			String deActId = deduction.getActivityId();
	        			if(deActId.equals(productActId)){
	        				total=deduction.getSubtotal();
	        				amount = deduction.getAmount(); 
	        				break;
	        			}
	        		}
				}
				String typeActivity = productInfo.getActivityType();
				String firstFullAmount = productInfo.getFirstFullAmount();
				String firstDeductionAmount = productInfo.getFirstDeductionAmount();
				String secondFullAmount = productInfo.getSecondFullAmount();
				String secondDeductionAmount = productInfo.getSecondDeductionAmount();
				String thirdFullAmount = productInfo.getThirdFullAmount();
				String thirdDeductionAmount = productInfo.getThirdDeductionAmount();
				
				// Types "1" to "3" compare money and "4" compares item count. Thresholds are
				// parsed with BigDecimal, so a non-numeric threshold throws NumberFormatException
				// once the compared value is non-null.
				if(typeActivity.equals("1")){
					zkType.setText("满减");
					// Single tier: it counts as reached once the subtotal is at least the first
					// threshold. For example, a total of 120 against 100 shows the first
					// deduction.
					if(total!=null && new BigDecimal(total).compareTo(new BigDecimal(firstFullAmount))>=0){	
						titleZk.setText("已购满"+firstFullAmount+"元, 已减"+firstDeductionAmount+"元");
					}else{
						titleZk.setText("满"+firstFullAmount+"元, 即享优惠");
					}
					
				}else if(typeActivity.equals("2")){	
					zkType.setText("满减");
					if(amount!=null && new BigDecimal(amount).compareTo(new BigDecimal("0"))>0){	
						//已减金额折合的满减次数
						String countActivity = "" + new BigDecimal(amount).divide(new BigDecimal(firstDeductionAmount),0,BigDecimal.ROUND_HALF_EVEN);
						// With an amount of 25 and a first deduction of 10, 25/10 = 2.5 rounds
						// half-even to 2, so a first threshold of 100 shows 200 reached and 25
						// deducted. A zero first deduction makes divide throw ArithmeticException.
						titleZk.setText("已购满"+new BigDecimal(firstFullAmount).multiply(new BigDecimal(countActivity))+"元, 已减"+amount+"元");
					}else{
						titleZk.setText("满"+firstFullAmount+"元, 即享优惠");
					}
				}else if(typeActivity.equals("3")){
					zkType.setText("满减");
					if(total!=null && new BigDecimal(total).compareTo(new BigDecimal(firstFullAmount))>=0){	
						// The highest tier is checked first, and a tier whose threshold is null,
						// the text "null" or "0" is skipped. For example, a total of 350 with
						// thresholds 100, 300 and 500 fails the third tier, passes the second and
						// shows the second deduction.
						if(thirdFullAmount!=null && !thirdFullAmount.equals("null") && !thirdFullAmount.equals("0") && new BigDecimal(total).compareTo(new BigDecimal(thirdFullAmount))>=0){
							titleZk.setText("已购满"+thirdFullAmount+"元, 已减"+thirdDeductionAmount+"元");
						}else if(secondFullAmount!=null && !secondFullAmount.equals("null") && !secondFullAmount.equals("0") && new BigDecimal(total).compareTo(new BigDecimal(secondFullAmount))>=0){
							titleZk.setText("已购满"+secondFullAmount+"元, 已减"+secondDeductionAmount+"元");
						}else{
							titleZk.setText("已购满"+firstFullAmount+"元, 已减"+firstDeductionAmount+"元");
						}
					}else{
						titleZk.setText("满"+firstFullAmount+"元, 即享优惠");
					}
				}else if(typeActivity.equals("4")){
					String countActivity= null;
					if(productInfo!=null){
						String productActId = productInfo.getActivityId();
						ArrayList<ActivityDeduction> list =  activity.shops.get(paramInt1).getPromotionList();  
		        		for(int i=0;i<list.size();i++){
		        			ActivityDeduction deduction = list.get(i);
		        			String deActId = deduction.getActivityId();
		        			if(deActId.equals(productActId)){
		        				countActivity = deduction.getQuantity();
		        				break;
		        			}
		        		}
					}
					zkType.setText("满减");
					// Same tier order as type "3", but the compared value is the deduction's
					// quantity, so the thresholds are item counts and the labels speak of pieces.
					if(countActivity!=null && new BigDecimal(countActivity).compareTo(new BigDecimal(firstFullAmount))>=0){	
						if(thirdFullAmount!=null && !thirdFullAmount.equals("null") && !thirdFullAmount.equals("0") && new BigDecimal(countActivity).compareTo(new BigDecimal(thirdFullAmount))>=0){
							titleZk.setText("已购满"+thirdFullAmount+"件, 已优惠"+thirdDeductionAmount+"件");
						}else if(secondFullAmount!=null && !secondFullAmount.equals("null") && !secondFullAmount.equals("0") && new BigDecimal(countActivity).compareTo(new BigDecimal(secondFullAmount))>=0){
							titleZk.setText("已购满"+secondFullAmount+"件, 已优惠"+secondDeductionAmount+"件");
						}else{
							titleZk.setText("已购满"+firstFullAmount+"件, 已优惠"+firstDeductionAmount+"件");
						}
						
					}else{
						titleZk.setText("满"+firstFullAmount+"件, 即享优惠");
					}
				}
			}else if(productInfo.getPromotionKind().equals("sysdiscount")){
				// In this branch discount, firstFullDiscount and thirdFullDiscount hold the first,
				// second and third rates, while totalDiscount, secondFullDiscount and
				// thirdDiscount hold the matching quantity thresholds.
				String typeDiscount = productInfo.getDiscountType();
				String discount = productInfo.getFirstDiscount();
				String totalDiscount = productInfo.getFirstDiscountCount();
				String firstFullDiscount = productInfo.getSecondDiscount();
				String secondFullDiscount = productInfo.getSecondDiscountCount();
				String thirdFullDiscount = productInfo.getThirdDiscount();
				String thirdDiscount = productInfo.getThirdDiscountCount();
				// Types "1" and "2" both show only the first rate, with no threshold check.
				if(typeDiscount.equals("1")){
					zkType.setText("打折");
					titleZk.setText("打"+discount+"折");
				}else if(typeDiscount.equals("2")){
					zkType.setText("打折");
					titleZk.setText("打"+discount+"折");
				}else if(typeDiscount.equals("3")){
					String countDiscount= null;
					if(productInfo!=null){
						String productActId = productInfo.getActivityId();
						ArrayList<ActivityDeduction> list =  activity.shops.get(paramInt1).getPromotionList();  
		        		for(int i=0;i<list.size();i++){
		        			ActivityDeduction deduction = list.get(i);
		        			String deActId = deduction.getActivityId();
		        			if(deActId.equals(productActId)){
		        				countDiscount = deduction.getQuantity();
		        				break;
		        			}
		        		}
					}
					zkType.setText("打折");
					// Tiered by quantity, like activity type "4". With thresholds 2, 5 and 10 and
					// a quantity of 6, the second threshold applies and the second rate is shown.
					if(countDiscount!=null && new BigDecimal(countDiscount).compareTo(new BigDecimal(totalDiscount))>=0){	
						if(thirdDiscount!=null && !thirdDiscount.equals("null") && !thirdDiscount.equals("0") && new BigDecimal(countDiscount).compareTo(new BigDecimal(thirdDiscount))>=0){
							titleZk.setText("已购满"+thirdDiscount+"件, 打"+thirdFullDiscount+"折");
						}else if(secondFullDiscount!=null && !secondFullDiscount.equals("null") && !secondFullDiscount.equals("0") && new BigDecimal(countDiscount).compareTo(new BigDecimal(secondFullDiscount))>=0){
							titleZk.setText("已购满"+secondFullDiscount+"件, 打"+firstFullDiscount+"折");
						}else{
							titleZk.setText("已购满"+totalDiscount+"件, 打"+discount+"折");
						}
						
					}else{
						titleZk.setText("满"+totalDiscount+"件, 即享优惠");
					}
				}
			}
			zkLayout.setVisibility(View.VISIBLE);
		}
		
		
		
		
		View xiaojiLayout  = paramView.findViewById(R.id.xiaoji);
		TextView xiaojiTitle = (TextView)paramView.findViewById(R.id.xiaoji_text);
		TextView fanTitle = (TextView)paramView.findViewById(R.id.text_fanxian);
		
		// The subtotal and rebate row appears only outside editing mode, and only for items
		// flagged to show it.
		if(productInfo!=null && item.isShowSubtotal() && !activity.editing){
			//满减活动
			String productActId = productInfo.getActivityId();
			ArrayList<ActivityDeduction> list =  activity.shops.get(paramInt1).getPromotionList();  
    		// Unlike the earlier lookups, this loop does not stop at a match, so when several
    		// deductions share one activity id the last one's values end up in the text views.
    		for(int i=0;i<list.size();i++){
    			ActivityDeduction deduction = list.get(i);
    			String deActId = deduction.getActivityId();
    			if(deActId.equals(productActId)){
    				String totalXiaoji=deduction.getSubtotal();
    				String amountFan = deduction.getAmount();  
    				xiaojiTitle.setText(totalXiaoji);
    				fanTitle.setText(amountFan);
    				xiaojiLayout.setVisibility(View.VISIBLE);
    			}
    		}
		
			
		}
		
		
		// These fields are overwritten on every child bind and hold only the latest row's views.
		// The listeners below get positions instead, so each stays tied to its own row.
		countText =(TextView)paramView.findViewById(R.id.count);
		minusButton =(Button)paramView.findViewById(R.id.jian);
		plusButton =(Button)paramView.findViewById(R.id.add);
		countText.setText(item.getQuantity());
		ImageView localImageView = (ImageView)paramView.findViewById(R.id.checkBox);
		final TextView oderState = (TextView)paramView.findViewById(R.id.order_qh);
		
		// Limit type "1" caps the quantity by stock, "2" by attribute stock, and "0" or null means
		// no cap. Integer.parseInt throws on a cap or quantity that is not numeric, including a
		// null one.
		if(item.getLimitType()!=null && !item.getLimitType().equals("0")){
			if(item.getLimitType().equals("1")){
				int no=Integer.parseInt(countText.getText().toString());
				int yes=Integer.parseInt(item.getStockQuantity());
				// A quantity above the cap shows the out-of-stock notice; a quantity equal to the
				// cap is still accepted.
				if(no>yes){
					oderState.setVisibility(View.VISIBLE);
					oderState.setText(activity.getString(R.string.order_qh));
				}
			}else if(item.getLimitType().equals("2")){
				int no=Integer.parseInt(countText.getText().toString());
				int yes=Integer.parseInt(item.getStockQuantityAttr());
				if(no>yes){
					oderState.setVisibility(View.VISIBLE);
					oderState.setText(activity.getString(R.string.order_qh));
				}
			}
		}
		
		// The notices are written in the order stock, disabled, invalid reason, so a later
		// condition replaces the earlier text. getDisabledFlag must be non-null, and only the
		// exact text "true" counts.
		if(item.getDisabledFlag().equals("true")){
			oderState.setText(activity.getString(R.string.order_disable));
			oderState.setVisibility(View.VISIBLE);
		}
		
		if(item.getInvalidReason()!=null){
			oderState.setVisibility(View.VISIBLE);
			oderState.setText(item.getInvalidReason());
		}
		
		// The minus button gets its active drawable only while the quantity is above 1; a quantity
		// of 1 shows jian_00.
		boolean lessThanTen=Integer.parseInt(item.getQuantity())>1;
		if(lessThanTen){
			minusButton.setBackgroundResource(R.drawable.jian_01);
		} else {
			minusButton.setBackgroundResource(R.drawable.jian_00);
		}
		
		//最大值判断
		int maxCount=10000;
		// These are the same caps as in the stock check above; without limit type "1" or "2" the
		// cap stays 10000.
		if(item.getLimitType()!=null && item.getLimitType().equals("1")){
			maxCount=Integer.parseInt(item.getStockQuantity());
		}else if(item.getLimitType()!=null && item.getLimitType().equals("2")){
			maxCount=Integer.parseInt(item.getStockQuantityAttr());
		}
		// The plus button shows its inactive drawable once the quantity reaches the cap. For
		// example, a stock of 5 and a quantity of 5 gives add_00.
		boolean equalToMax=Integer.parseInt(item.getQuantity())>=maxCount;
		if(equalToMax){
			plusButton.setBackgroundResource(R.drawable.add_00);
		} else {
			plusButton.setBackgroundResource(R.drawable.add_01);
		}
		
		//点击改变数量
		countText.setOnClickListener(new QuantityClickListener(this, paramInt1, 
				paramInt2, item));
		
		// Looks the item up again by its positions, which yields the same object as item. Its id
		// is the key used in selectedItemIds.
		String itemId = ((CartItem)((ArrayList)activity.itemsByShopId.get(activity.shops.get(paramInt1).getShopId())).get(paramInt2)).getItemId();
		
		// The check state comes only from selectedItemIds, so changing selection needs just a data
		// change and a rebind.
		if (activity.selectedItemIds.contains(itemId)) {
			localImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.check_true));
		} else {
			localImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.check_false));
		}
		localImageView.setOnClickListener(new CheckBoxClickListener(this, itemId, paramInt1, paramInt2));
		
		ImageView localImage = (ImageView)paramView.findViewById(R.id.pictrue);
		activity.imageLoader.displayImage(item.getImageUrl(), localImage, AppUtils.buildDefaultImageOptions());
		
		// The picture and the row area both open the product screen for this item's category, and
		// each listener re-reads the item from its stored positions when clicked.
		localImage.setOnClickListener(new ProductImageClickListener(this, paramInt1, paramInt2));
		paramView.findViewById(R.id.linnear).setOnClickListener(new ProductLinkClickListener(this, paramInt1, paramInt2));
		minusButton.setOnClickListener(new QuantityDecreaseListener(this, paramInt1, paramInt2));
		plusButton.setOnClickListener(new QuantityIncreaseListener(this, paramInt1, paramInt2));
		return paramView;
	}

	@Override
	public final int getChildrenCount(int paramInt) {
		// The group count comes from shops alone, so every shop id must have a list in
		// itemsByShopId or this throws.
		String str = activity.shops.get(paramInt).getShopId();
		return ((ArrayList)activity.itemsByShopId.get(str)).size();
	}

	@Override
	public final Object getGroup(int paramInt) {
		return activity.shops.get(paramInt);
	}

	@Override
	public final int getGroupCount() {
		return activity.shops.size();
	}

	@Override
	public final long getGroupId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
		// Group rows are also inflated fresh on every call. The shop checkbox reflects
		// selectedShopIds, matched by shop id.
		paramView = activity.getLayoutInflater().inflate(R.layout.cart_group, null);
		TextView localTextView = (TextView)paramView.findViewById(R.id.dianming);
		localTextView.setText(activity.shops.get(paramInt).getShopName());
		String str = activity.shops.get(paramInt).getShopId();
		ImageView localImageView = (ImageView)paramView.findViewById(R.id.dianBox);
		if (activity.selectedShopIds.contains(str)) {
			localImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.check_true));
		} else {
			localImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.check_false));
		}
		// Taps on the shop header and taps on its checkbox go to separate listeners, and both
		// receive only the group position.
		paramView.findViewById(R.id.shopmainlayout).setOnClickListener(new ShopOpenListener(this, paramInt));
		localImageView.setOnClickListener(new GroupSelectListener(this, paramInt));
		paramView.setClickable(true);
		return paramView;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are positions, so the list view cannot use them to keep row state across data
		// changes.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int paramInt1, int paramInt2) {
		return true;
	}

	private TextView countText;
	private Button minusButton;
	private Button plusButton;
}
