/*
 * Shows the second coupon tab's coupons grouped by shop, with each vendor's shop name as a group
 * header and its coupons as child cards. A card's background is chosen from maps on the activity
 * keyed by shop id: selectRuleIdMap holds the shop's chosen rule id (the text "null" for none),
 * vendorCoupons holds the selected coupon ids, and moneyMap holds the amount compared with each
 * coupon's minimum. Card taps go to CartSelectionListener with this adapter and the coupon.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.Coupon;

import java.util.ArrayList;

final class CouponExpandableAdapter extends
		BaseExpandableListAdapter
{

	final Coupontab2 activity;

	CouponExpandableAdapter(Coupontab2 couponstab2)
	{
		super();
		activity = couponstab2;
	}

	public final Object getChild(int i, int j)
	{
		return activity.vendors
				.get(i).getCouponList().get(j);
	}

	public final long getChildId(int i, int j)
	{
		return (long) j;
	}

	public final View getChildView(int i, int j, boolean flag, View view,
			ViewGroup viewgroup)
	{
		// A fresh row is inflated on each call, and the view passed in is not reused.
		View view2=activity.getLayoutInflater()
		.inflate(R.layout.coupons_item, null);
		Coupon vendorcoupon = (Coupon) activity.vendors
				.get(i).getCouponList().get(j);
		TextView texttitle=(TextView)view2.findViewById(R.id.texttitle);
		TextView texttitle2=(TextView)view2.findViewById(R.id.texttitle2);
		TextView texttitle3=(TextView)view2.findViewById(R.id.texttitle3);
		TextView textjbh=(TextView)view2.findViewById(R.id.textjbh);	
		TextView validtime=(TextView)view2.findViewById(R.id.validtime);
		TextView textif=(TextView)view2.findViewById(R.id.textif);
		TextView endtime=(TextView)view2.findViewById(R.id.endtime);
		textjbh.setText(vendorcoupon.getName());
		texttitle.setText("减¥");
		texttitle2.setText(vendorcoupon.getAmount());
		texttitle3.setText("满" + vendorcoupon.getMinAmount()+"可用");
		// Type "1" gets one label, and every other type gets the second label.
		if(vendorcoupon.getType().equals("1"))
			textif.setText("满减");			
		else
			textif.setText("每满减");	
		// Each timestamp has its "T" replaced by a space, and any all-zero time part is removed
		// before display.
		String startTime=vendorcoupon.getStartTime().replaceAll("T", " ").replaceAll("00:00:00", "");
		String endTime=vendorcoupon.getEndTime().replaceAll("T", " ").replaceAll("00:00:00", "");
		validtime.setText(startTime+"-");
		endtime.setText(endTime);
		View couponlayout=view2.findViewById(R.id.couponlayout);
		// Missing maps, an out-of-range index or a null shop or rule id all fall to the gray
		// "coupon_h" background.
		if((activity.selectRuleIdMap!=null)&&(activity.vendors!=null)&&(activity.vendors.size()>i))
			if((activity.vendors.get(i).getShopId()!=null)&&(vendorcoupon.getRuleId()!=null)){
				// selectRuleIdMap must hold an entry for every vendor shop id, because its value
				// is dereferenced without a null check.
				if(((activity.selectRuleIdMap
		    			.get(activity.vendors.get(i).getShopId()).equals(vendorcoupon.getRuleId())))||
		    			(activity.selectRuleIdMap
		    	    			.get(activity.vendors.get(i).getShopId()).equals("null"))){
		    		// A type "2" card is usable only when the shop's amount in moneyMap reaches
		    		// the coupon minimum; then it shows as selected or available, and otherwise it
		    		// is gray.
		    		if(vendorcoupon.getType().equals("2")){
		                
		    			if(Double.valueOf(
		    					activity.moneyMap.get(vendorcoupon
		    							.getShopId()))>=
		    							Double.valueOf(vendorcoupon
		    		        			.getMinAmount())){
		    		    	
		    		    	if((activity.vendorCoupons
		    						.get(vendorcoupon.getShopId()))
		    						.contains(vendorcoupon
		    							.getId()))
		    		    				couponlayout.setBackgroundResource(
		    		    					R.drawable.coupon_select);
		    		    	else
		    		    		couponlayout.setBackgroundResource(R.drawable.image_couponaback);
		    			}else{
		    				couponlayout.setBackgroundResource(R.drawable.coupon_h);
		    			}
		    	        
		    	    }else{
		    		   // Other types show as selected when their id is listed, available when the
		    		   // shop has nothing selected, and gray otherwise.
		    		   if((activity.vendorCoupons
		    					.get(vendorcoupon.getShopId()))
		    					.contains(vendorcoupon
		    							.getId()))
		    			    couponlayout.setBackgroundResource(R.drawable.coupon_select);
		    		   else if((activity.vendorCoupons
		    					.get(vendorcoupon.getShopId())).size()==0)
		    			    couponlayout.setBackgroundResource(R.drawable.image_couponaback);
		    		    else
		    		    	couponlayout.setBackgroundResource(R.drawable.coupon_h);	
		    	    }
                }else{
		        	couponlayout.setBackgroundResource(R.drawable.coupon_h);
			    }
									   
			}else{
				couponlayout.setBackgroundResource(R.drawable.coupon_h);
			}
		else{
			couponlayout.setBackgroundResource(R.drawable.coupon_h);
		}
		couponlayout.setOnClickListener(new CartSelectionListener(this,vendorcoupon));
		return view2;
	}

	public final int getChildrenCount(int i)
	{
		ArrayList coupons = activity.vendors.get(i).getCouponList();
		// A null coupon list counts as zero children.
		return coupons == null ? 0 : coupons.size();
	}

	public final Object getGroup(int i)
	{
		return activity.vendors.get(i);
	}

	public final int getGroupCount()
	{
		return activity.vendors.size();
	}

	public final long getGroupId(int i)
	{
		return (long) i;
	}

	public final View getGroupView(int i, boolean flag, View view,
			ViewGroup viewgroup)
	{
		View view2=activity.getLayoutInflater()
		.inflate(R.layout.coupons_title_item, null);
		TextView titletext=(TextView)view2.findViewById(R.id.titletext);
		titletext.setText(activity.vendors
				.get(i).getShopName());
		// The header view is clickable, so it handles the tap itself and the list does not get the
		// group click.
		view2.setClickable(true);
		return view2;
	}

	public final boolean hasStableIds()
	{
		return false;
	}

	/**
	 * Children are not selectable, so coupon taps arrive only through the listener set on
	 * couponlayout.
	 */
	public final boolean isChildSelectable(int i, int j)
	{
		return false;
	}
}
