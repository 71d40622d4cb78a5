/*
 * Lists the first coupon tab's platform coupons as cards and reuses row views through a
 * CouponViewHolder stored as the view tag. Each card's background comes from the activity's
 * selection state: selected ids, chosen rule name, running discount money and the cart total.
 * CouponClickListener changes that same state and then calls notifyDataSetChanged on this adapter.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.Coupon;

final class CouponTabAdapter extends BaseAdapter
{

	final Coupontab1 activity;

	CouponTabAdapter(Coupontab1 couponstab1)
	{
		super();
		activity = couponstab1;
	}

	public final int getCount()
	{
		// A null coupon list yields zero rows.
		return activity.platformCoupons == null ? 0 : activity.platformCoupons.size();
	}

	public final Object getItem(int position)
	{
		// getItem returns null and every id is 0, so callers must read platformCoupons directly.
		return null;
	}

	public final long getItemId(int position)
	{
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup viewgroup)
	{
		View view = convertView;
		// A holder is built on every call but kept only when a view is inflated; for a recycled
		// view, the holder in the tag replaces it.
		CouponViewHolder hasetting=new CouponViewHolder(activity);
		
		if (view == null)
		{
			view = activity.getLayoutInflater().inflate(R.layout.coupons_item, null);			
			hasetting.titleText = (TextView) view
					.findViewById(R.id.texttitle);
			hasetting.amountText = (TextView) view
					.findViewById(R.id.texttitle2);
			hasetting.conditionText = (TextView) view
					.findViewById(R.id.texttitle3);	
			hasetting.nameText= (TextView) view
					.findViewById(R.id.textjbh);	
			hasetting.startTimeText = (TextView) view
					.findViewById(R.id.validtime);
			hasetting.endTimeText = (TextView) view
					.findViewById(R.id.endtime);
			hasetting.typeText = (TextView) view
					.findViewById(R.id.textif);
			hasetting.couponLayout = view.findViewById(R.id.couponlayout);
			view.setTag(hasetting);
		} else
	    {
			hasetting =(CouponViewHolder) view.getTag();
	  	}
		Coupon platformcoupons = activity.platformCoupons
				.get(position);
		hasetting.nameText.setText(platformcoupons.getName());
		hasetting.titleText.setText("减¥");
		hasetting.amountText.setText(platformcoupons.getAmount());
		hasetting.conditionText.setText("满" + platformcoupons.getMinAmount()+"可用");
		if(platformcoupons.getType().equals("1"))
			hasetting.typeText.setText("满减");			
		else
			hasetting.typeText.setText("每满减");	
		String startTime=platformcoupons.getStartTime().replaceAll("T", " ").replaceAll("00:00:00", "");
		String endTime=platformcoupons.getEndTime().replaceAll("T", " ").replaceAll("00:00:00", "");
		hasetting.startTimeText.setText(startTime+"-");
		hasetting.endTimeText.setText(endTime);
	
		// When another rule is already selected, the card is gray regardless of type.
		if(((!activity.selectedCouponName.equals(platformcoupons
				.getRuleId()) && (!activity.selectedCouponName.equals("null"))))){
			 hasetting.couponLayout.setBackgroundResource(R.drawable.coupon_h);			
		}else{
			  String cart_money=activity.shoppingListInfo.getTotalText().
           replaceAll("¥", "").replaceAll(",", "");
			  String limit = platformcoupons.getMinAmount();				 
           // Stacking type "2" uses the same test as the click listener, e.g. total 300 minus
           // money 100 against limit 200 gives a selected or available card.
           if(platformcoupons.getType().equals("2")){
              
       		if((Double.valueOf(cart_money)-activity.money)>=Double.valueOf(limit)){
       			if(activity.selectedCoupons.contains(platformcoupons
    				.getId()))
       				hasetting.couponLayout.setBackgroundResource(R.drawable.coupon_select);
       			else
       				hasetting.couponLayout.setBackgroundResource(R.drawable.image_couponaback);
       	    }else
       	    	hasetting.couponLayout.setBackgroundResource(R.drawable.coupon_h);
              
           }else if(activity.selectedCoupons.contains(platformcoupons
    				.getId()))
       			hasetting.couponLayout.setBackgroundResource(R.drawable.coupon_select);
           else if(activity.selectedCoupons.size()==0)
       			hasetting.couponLayout.setBackgroundResource(R.drawable.image_couponaback);
           else
       			hasetting.couponLayout.setBackgroundResource(R.drawable.coupon_h);
		}
		
		// A new listener is attached on every bind, because a recycled row may now show a
		// different coupon.
		hasetting.couponLayout.setOnClickListener(new CouponClickListener(this,platformcoupons));
		return view;
	}
}
